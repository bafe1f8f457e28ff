/*
 * Owns the mediator for the desk's widgets. OcdFrame builds this panel with itself as owner, fills
 * it, and then calls init, which creates and starts an OcdMediator on the panel.
 */
package net.evrirex.libraryserver.ocd.panel;

import java.util.logging.Logger;

import javax.swing.JPanel;

import net.evrirex.gui.AbstractMediator;
import net.evrirex.libraryserver.ocd.exception.InitialisationException;
import net.evrirex.libraryserver.ocd.mediator.OcdMediator;

public class OcdPanel extends JPanel {
    private static Logger logger =
        Logger.getLogger(OcdPanel.class.getName());
    private AbstractMediator mediator = null;
    private OcdFrame ocdFrame;

    public OcdPanel(OcdFrame _ocdFrame) {
        this.ocdFrame = _ocdFrame;
    }

    public OcdFrame getOcdFrame() {
        return ocdFrame;
    }
    
    public AbstractMediator getMediator() {
        return mediator;
    }

    /**
     * The mediator is stored only after startUp returns, so getMediator stays null if either step
     * fails. Only failures of the OcdMediator constructor are wrapped in InitialisationException;
     * exceptions from startUp propagate unchanged.
     */
    public void init()
        throws InitialisationException {
        OcdMediator mediator = null;
        try {
            mediator = new OcdMediator(this);
        } catch (Exception e) {
            throw new InitialisationException(e);
        }
        mediator.startUp();
        this.mediator = mediator;
    }
    
    /**
     * Switches only the panel's direct children. Components nested deeper, such as the form fields
     * inside mainPanel, keep their own enabled state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for ( int i=0; i<this.getComponentCount(); i++ ) {
            this.getComponent(i).setEnabled(enabled);
        }
    }
}
