package net.evrirex.stubs.ejb;

import java.io.InputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Stand-in for the EJB 2.1 container (application server): its naming service. lookup answers
 * "ejb/" + ejb-name with the local home of each session that a META-INF/ejb-jar.xml of the
 * thread context class loader declares; other names are not found, other methods not supported.
 */
public class EjbContextFactory implements InitialContextFactory, InvocationHandler {
    private static final String PREFIX = "ejb/";

    /**
     * The environment is ignored here, whereas an application server's factory reads settings such
     * as the provider URL and credentials from it.
     */
    public Context getInitialContext(Hashtable<?, ?> environment) {
        return (Context) Proxy.newProxyInstance(EjbContextFactory.class.getClassLoader(), new Class<?>[] {Context.class}, this);
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            return SessionBeanProxy.identity(proxy, method, args);
        } else if (!method.getName().equals("lookup")) {
            throw new OperationNotSupportedException(method.getName());
        }
        String name = String.valueOf(args[0]);
        try {
            Element session = name.startsWith(PREFIX) ? findSession(name.substring(PREFIX.length())) : null;
            if (session != null) {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                return SessionBeanProxy.newHome(Class.forName(text(session, "local-home"), true, loader),
                        Class.forName(text(session, "local"), true, loader),
                        Class.forName(text(session, "ejb-class"), true, loader));
            }
        } catch (Exception e) {
            throw (NamingException) new NamingException(name).initCause(e);
        }
        throw new NameNotFoundException(name);
    }

    private static Element findSession(String ejbName) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Enumeration<URL> descriptors = Thread.currentThread().getContextClassLoader().getResources("META-INF/ejb-jar.xml");
        while (descriptors.hasMoreElements()) {
            try (InputStream in = descriptors.nextElement().openStream()) {
                NodeList sessions = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "session");
                for (int i = 0; i < sessions.getLength(); i++) {
                    if (ejbName.equals(text((Element) sessions.item(i), "ejb-name"))) {
                        return (Element) sessions.item(i);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the trimmed text of the first child element of that local name, or null.
     */
    private static String text(Element element, String localName) {
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (localName.equals(child.getLocalName())) {
                return child.getTextContent().trim();
            }
        }
        return null;
    }
}
