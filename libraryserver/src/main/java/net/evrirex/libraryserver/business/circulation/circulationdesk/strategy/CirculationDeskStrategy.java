package net.evrirex.libraryserver.business.circulation.circulationdesk.strategy;

import javax.security.auth.login.FailedLoginException;

import net.evrirex.command.Command;
import net.evrirex.command.CommandStrategy;
import net.evrirex.command.StrategyFailedException;
import net.evrirex.libraryserver.command.circulation.circulationdesk.command.CirculationDeskCommand;
import net.evrirex.libraryserver.data.ClientValueObject;
import net.evrirex.login.Login;
import net.evrirex.stubs.signin.StaffSignIn;
import net.evrirex.stubs.signin.StaffUser;

/**
 * A strategy of the CirculationDesk chain. Staff users are known to the sign-in service, which
 * the strategy asks who a login is and through which it signs a command's login in and out.
 */
public abstract class CirculationDeskStrategy extends CommandStrategy {

	public void run(Command cmd) {
		run((CirculationDeskCommand) cmd);
	}

	public abstract void run(CirculationDeskCommand circDeskCommand);

	/**
	 * Signs the command's login in for its session.
	 *
	 * @throws StrategyFailedException when the sign-in service refuses the login
	 */
	protected void login(CirculationDeskCommand circDeskCommand) {
		Login login = circDeskCommand.getLogin();
		try {
			StaffSignIn.getInstance().login(login.getUuid(), login.getPassword(), login.getCorpId(), circDeskCommand.getSessionId());
		} catch (FailedLoginException e) {
			throw new StrategyFailedException("Login refused for [" + login.getUuid() + "]");
		}
	}

	protected void logout(CirculationDeskCommand circDeskCommand) {
		StaffSignIn.getInstance().logout(circDeskCommand.getSessionId());
	}

	/**
	 * @return the staff user the login belongs to
	 * @throws FailedLoginException when the sign-in service does not know the login
	 */
	protected ClientValueObject getCallingClient(Login login) throws FailedLoginException {
		StaffUser user = StaffSignIn.getInstance().who(login.getUuid(), login.getPassword(), login.getCorpId());
		return new ClientValueObject(user.getUuid(), user.getPassword(), user.getCorporationId());
	}
}
