/*
 * Tests that ApplicationAssistantFactory.getInstance picks the assistant class by where the given
 * component sits: under no window, inside a Frame or inside an Applet. Each probe assistant keeps
 * the mediator it was built with, and the two subclasses extend ProbeAssistant so one cast reads
 * the mediator whichever class is chosen.
 */
package net.evrirex.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.applet.Applet;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Panel;

import javax.swing.JLabel;

import net.evrirex.network.CommunicationHandler;
import net.evrirex.network.LoopbackCommunicationHandler;

import org.junit.Test;

public class ApplicationAssistantFactoryTest {

    /**
     * Accepts any container and loads nothing; it only gives the factory a mediator of a known
     * class.
     */
    public static class ProbeMediator extends AbstractMediator {
        public ProbeMediator(Container container) {
            super(container);
        }

        protected boolean isContainerValid() {
            return true;
        }

        protected void loadComponent(Component component) {
        }
    }

    public static class ProbeAssistant implements ApplicationAssistant {
        AbstractMediator mediator;

        public ProbeAssistant(AbstractMediator mediator, CommunicationHandler handler) {
            this.mediator = mediator;
        }
    }

    public static class ProbeApplAssistant extends ProbeAssistant {
        public ProbeApplAssistant(AbstractMediator mediator, CommunicationHandler handler) {
            super(mediator, handler);
        }
    }

    public static class ProbeAppletAssistant extends ProbeAssistant {
        public ProbeAppletAssistant(AbstractMediator mediator, CommunicationHandler handler) {
            super(mediator, handler);
        }
    }

    /**
     * Puts label in a panel and the panel in top when one is given, then asks for label's
     * assistant; assertSame checks the factory passed on this very mediator.
     */
    private ApplicationAssistant assistantFor(Container top) throws Exception {
        Panel panel = new Panel();
        JLabel label = new JLabel();
        panel.add(label);
        if (top != null) {
            top.add(panel);
        }
        ProbeMediator mediator = new ProbeMediator(panel);
        ApplicationAssistant assistant = ApplicationAssistantFactory.getInstance(label, mediator,
                new LoopbackCommunicationHandler());
        assertSame(mediator, ((ProbeAssistant) assistant).mediator);
        return assistant;
    }

    @Test
    public void assistantFollowsWhereTheComponentSits() throws Exception {
        assertEquals(ProbeAssistant.class, assistantFor(null).getClass());
        Frame frame = new Frame();
        assertEquals(ProbeApplAssistant.class, assistantFor(frame).getClass());
        // Releases any native resources the frame took before the applet case runs.
        frame.dispose();
        assertEquals(ProbeAppletAssistant.class, assistantFor(new Applet()).getClass());
    }
}
