/*
 * Base type for serializable commands: each instance gets a process-wide unique id from a
 * synchronized counter, collects Throwables as errors, and carries the name of the chain meant to
 * process it. Equality and hash code rest on the id alone.
 */
package net.evrirex.command;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public abstract class Command implements Serializable {

    private static final long serialVersionUID = -1234533455633038L;

    private static int NEXT_ID = 1;
    /**
     * Runs only on construction; a deserialized command keeps the id read from the stream.
     */
    private int commandId = getNextId();
    private List errors = new LinkedList();
    private String chainName;

    public Command(String chainName) {
        this.chainName = chainName;
    }

    public void addError(Throwable error) {
        errors.add(error);
    }

    //------------------------------------------------
    //-------------- equals & hashCode ---------------
    //------------------------------------------------

    public boolean equals(Object obj) {
        boolean equal = false;
        if (obj instanceof Command) {
            Command compare = (Command) obj;
            // Two commands with the same id are equal even if their classes differ.
            if (commandId == compare.getId()) {
                equal = true;
            }
        }
        return equal;
    }

    public String getChainName() {
        return chainName;
    }

    public List getErrors() {
        return errors;
    }

    public int getId() {
        return commandId;
    }

    public boolean hasError() {
        return !errors.isEmpty();
    }

    public int hashCode() {
        return commandId;
    }

    private static synchronized int getNextId() {
        return NEXT_ID++;
    }

}
