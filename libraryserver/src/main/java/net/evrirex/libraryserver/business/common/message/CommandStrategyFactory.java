package net.evrirex.libraryserver.business.common.message;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.evrirex.command.Command;
import net.evrirex.command.CommandChain;
import net.evrirex.command.XMLCommandChainFactory;

/**
 * Runs commands through the server's command chains, read from the chain settings file of the web
 * application.
 */
public final class CommandStrategyFactory {

	private static CommandStrategyFactory instance;

	private Map<String, CommandChain> chains = new HashMap<String, CommandChain>();

	private CommandStrategyFactory() {
	}

	public static synchronized CommandStrategyFactory getInstance() {
		if (instance == null) {
			instance = new CommandStrategyFactory();
		}
		return instance;
	}

	/**
	 * Reads the chains of the settings file, once.
	 */
	public synchronized void loadChains(String xmlFileLocation) {
		if (chains.isEmpty()) {
			Iterator iter = new XMLCommandChainFactory(xmlFileLocation).loadChains().iterator();
			while (iter.hasNext()) {
				CommandChain chain = (CommandChain) iter.next();
				chains.put(chain.getName(), chain);
			}
		}
	}

	/**
	 * @return whether a node of the named chain consumed the command
	 */
	public boolean invokeChain(Command command, String chainName) {
		CommandChain chain = chains.get(chainName);
		if (chain == null) {
			throw new IllegalArgumentException("No command chain named " + chainName);
		}
		return chain.invokeChain(command);
	}
}
