package net.evrirex.stubs.signin;

/**
 * Stand-in for the staff sign-in service: a staff user as its settings file describes it.
 */
public final class StaffUser {
    private final String uuid;
    private final String password;
    private final Integer corporationId;

    StaffUser(String uuid, String password, Integer corporationId) {
        this.uuid = uuid;
        this.password = password;
        this.corporationId = corporationId;
    }

    public String getUuid() {
        return uuid;
    }

    public String getPassword() {
        return password;
    }

    public Integer getCorporationId() {
        return corporationId;
    }
}
