package net.evrirex.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Mediates between the components of one container. Subclasses pick out the components they
 * need in loadComponent and say in isContainerValid whether all were found; the mediator listens
 * to the keys and mouse of the components it registers itself on.
 */
public abstract class AbstractMediator implements KeyListener, MouseListener
{
    private Container container;

    public AbstractMediator(Container container)
    {
        this.container = container;
    }

    public Container getContainer()
    {
        return container;
    }

    /**
     * Hands every component in the container's tree to loadComponent, then refuses a container
     * that lacks what the subclass needs.
     */
    public void startUp()
    {
        loadComponents(container);
        if (!isContainerValid())
        {
            throw new IllegalStateException("Container is missing components required by " + getClass().getName());
        }
    }

    protected abstract boolean isContainerValid();

    protected abstract void loadComponent(Component component);

    /**
     * @return true if the component has the given name and is of the given type
     */
    protected boolean testComponent(Component component, String name, Class type)
    {
        return name.equals(component.getName()) && type.isInstance(component);
    }

    private void loadComponents(Container parent)
    {
        Component[] components = parent.getComponents();
        for (int i = 0; i < components.length; i++)
        {
            loadComponent(components[i]);
            if (components[i] instanceof Container)
            {
                loadComponents((Container)components[i]);
            }
        }
    }

    public void keyPressed(KeyEvent e)
    {
    }

    public void keyReleased(KeyEvent e)
    {
    }

    public void keyTyped(KeyEvent e)
    {
    }

    public void mouseClicked(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }
}
