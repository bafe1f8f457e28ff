/*
 * Tests command chains that XMLCommandChainFactory builds from XML written to a temporary file. In
 * that XML each Handler names a node class and the command type it takes, and its Strategy
 * children run on a command of that type in the order they are listed. The tests check that
 * strategies run in order, that a StrategyFailedException is recorded on the command and stops the
 * node's later strategies, that a command of another class goes on down the chain, that a handler
 * which cannot be created leaves the others linked, and that an empty chain refuses to run.
 */
package net.evrirex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CommandChainTest {

    /**
     * Each strategy here appends its name to log, so a test reads which strategies ran, and in
     * what order, from the command itself.
     */
    public static class Ping extends Command {
        List log = new ArrayList();

        public Ping() {
            super("test");
        }
    }

    /**
     * Pong is a subclass of Ping, yet the tests show a node typed for Ping passing a Pong on, so a
     * node's type is matched against the command's own class, not its supertypes.
     */
    public static class Pong extends Ping {
    }

    public static class First extends CommandStrategy {
        public void run(Command cmd) {
            ((Ping) cmd).log.add("first");
        }
    }

    public static class Fail extends CommandStrategy {
        public void run(Command cmd) {
            ((Ping) cmd).log.add("fail");
            throw new StrategyFailedException("refused");
        }
    }

    /**
     * The binary-name prefix of the nested classes in this test, with '$' between outer and nested
     * class as the language names them.
     */
    private static final String PREFIX = "net.evrirex.command.CommandChainTest$";

    /**
     * Wraps the given elements in a CommandChains root, writes them to a temporary file removed on
     * exit, and returns the first chain loaded; every test here defines exactly one chain.
     */
    private CommandChain load(String chains) throws Exception {
        File file = File.createTempFile("chains", ".xml");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("<CommandChains>" + chains + "</CommandChains>");
        writer.close();
        Iterator iter = new XMLCommandChainFactory(file.getPath()).loadChains().iterator();
        return (CommandChain) iter.next();
    }

    /**
     * For example, type "Ping" with strategies "First,Fail" gives a CommandNode handler for Ping
     * holding a First and then a Fail Strategy element.
     */
    private String handler(String type, String strategies) {
        StringBuffer xml = new StringBuffer("<Handler className='net.evrirex.command.CommandNode' commandType='"
                + PREFIX + type + "'>");
        for (String strategy : strategies.split(",")) {
            xml.append("<Strategy className='" + PREFIX + strategy + "'/>");
        }
        return xml.append("</Handler>").toString();
    }

    @Test
    public void runsTheStrategiesOfTheCommandsNodeInOrder() throws Exception {
        CommandChain chain = load("<CommandChain name='desk'>" + handler("Ping", "First,First") + "</CommandChain>");
        Ping ping = new Ping();

        assertEquals("desk", chain.getName());
        assertTrue(chain.invokeChain(ping));
        assertEquals(List.of("first", "first"), ping.log);
        assertFalse(ping.hasError());
    }

    @Test
    public void failingStrategyIsRecordedAndStopsTheRest() throws Exception {
        CommandChain chain = load("<CommandChain name='desk'>" + handler("Ping", "First,Fail,First") + "</CommandChain>");
        Ping ping = new Ping();

        assertTrue(chain.invokeChain(ping));
        // Fail logs before it throws, so the log ends with "fail" and the third strategy, a First,
        // never ran.
        assertEquals(List.of("first", "fail"), ping.log);
        assertEquals("refused", ((Throwable) ping.getErrors().get(0)).getMessage());
    }

    @Test
    public void commandOfAnotherClassPassesDownTheChain() throws Exception {
        // Had the Ping node taken the Pong, Fail would have logged "fail"; the log holds only
        // "first", so the second handler took it.
        CommandChain chain = load("<CommandChain name='desk'>" + handler("Ping", "Fail") + handler("Pong", "First")
                + "</CommandChain>");
        Pong pong = new Pong();

        assertTrue(chain.invokeChain(pong));
        assertEquals(List.of("first"), pong.log);

        CommandChain pingOnly = load("<CommandChain name='desk'>" + handler("Pong", "First") + "</CommandChain>");
        // With only a Pong node, a plain Ping finds no taker and invokeChain returns false.
        assertFalse(pingOnly.invokeChain(new Ping()));
    }

    @Test
    public void handlerThatCannotBeCreatedLeavesTheOthersLinked() throws Exception {
        // The middle Handler names NoSuchNode, which this test class does not declare; the asserts
        // below show the first and third handlers still reached.
        CommandChain chain = load("<CommandChain name='desk'>" + handler("Ping", "First")
                + "<Handler className='" + PREFIX + "NoSuchNode' commandType='" + PREFIX + "Ping'/>"
                + handler("Pong", "First,First") + "</CommandChain>");
        Ping ping = new Ping();
        Pong pong = new Pong();

        assertTrue(chain.invokeChain(ping));
        assertEquals(List.of("first"), ping.log);
        assertTrue(chain.invokeChain(pong));
        assertEquals(List.of("first", "first"), pong.log);
    }

    @Test(expected = IllegalStateException.class)
    public void chainWithoutHandlersRefusesToRun() throws Exception {
        // The chain element loads, but invoking it with no handlers throws IllegalStateException.
        load("<CommandChain name='empty'/>").invokeChain(new Ping());
    }
}
