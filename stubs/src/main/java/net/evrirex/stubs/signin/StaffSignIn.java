package net.evrirex.stubs.signin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.login.FailedLoginException;

/**
 * Stand-in for the staff sign-in service, which the server uses but does not hold: it knows the staff users
 * from signin.properties (staff.UUID.password, staff.UUID.corporation) and keeps sign-ins by session id.
 */
public final class StaffSignIn {
    private static StaffSignIn instance;

    private final Properties settings = new Properties();
    private final Set<String> signedIn = Collections.synchronizedSet(new HashSet<String>());

    private StaffSignIn() {
        try (InputStream in = StaffSignIn.class.getResourceAsStream("/signin.properties")) {
            settings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized StaffSignIn getInstance() {
        if (instance == null) {
            instance = new StaffSignIn();
        }
        return instance;
    }

    /** Who the login is: the staff user, or FailedLoginException for an unknown uuid, a wrong password or another corporation id. */
    public StaffUser who(String uuid, String password, Integer corporationId) throws FailedLoginException {
        StaffUser user = find(uuid);
        if (!user.getPassword().equals(password) || !user.getCorporationId().equals(corporationId)) {
            throw new FailedLoginException("Staff login refused: " + uuid);
        }
        return user;
    }

    /** Checks as who() does, then opens a sign-in for the session id. */
    public void login(String uuid, String password, Integer corporationId, String sessionId) throws FailedLoginException {
        who(uuid, password, corporationId);
        signedIn.add(sessionId);
    }

    /** Closes the sign-in of the session id; nothing happens if none is open. */
    public void logout(String sessionId) {
        signedIn.remove(sessionId);
    }

    public boolean isSignedIn(String sessionId) {
        return signedIn.contains(sessionId);
    }

    /**
     * Returns the configured staff user of the uuid.
     */
    StaffUser find(String uuid) throws FailedLoginException {
        String password = settings.getProperty("staff." + uuid + ".password");
        String corporation = settings.getProperty("staff." + uuid + ".corporation");
        if (password == null || corporation == null) {
            throw new FailedLoginException("Unknown staff user: " + uuid);
        }
        return new StaffUser(uuid, password, Integer.valueOf(corporation.trim()));
    }
}
