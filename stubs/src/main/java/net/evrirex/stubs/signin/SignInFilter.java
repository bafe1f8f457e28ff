package net.evrirex.stubs.signin;

import java.io.IOException;

import javax.security.auth.login.FailedLoginException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * Stand-in for the staff sign-in service in the web run: signs the staff user of init-param uuid in for a
 * session without the attribute, and sets the attribute to a new clientClass(uuid, password, corporationId).
 */
public class SignInFilter implements Filter {
    private String uuid;
    private String clientClass;
    private String attribute;

    public void init(FilterConfig config) {
        uuid = config.getInitParameter("uuid");
        clientClass = config.getInitParameter("clientClass");
        attribute = config.getInitParameter("attribute");
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        HttpSession session = ((HttpServletRequest) request).getSession();
        if (session.getAttribute(attribute) == null) {
            StaffSignIn signIn = StaffSignIn.getInstance();
            try {
                StaffUser user = signIn.find(uuid);
                signIn.login(user.getUuid(), user.getPassword(), user.getCorporationId(), session.getId());
                Class<?> type = Class.forName(clientClass, true, Thread.currentThread().getContextClassLoader());
                session.setAttribute(attribute, type.getConstructor(String.class, String.class, Integer.class)
                        .newInstance(user.getUuid(), user.getPassword(), user.getCorporationId()));
            } catch (FailedLoginException | ReflectiveOperationException e) {
                throw new ServletException(e);
            }
        }
        chain.doFilter(request, response);
    }

    public void destroy() {
    }
}
