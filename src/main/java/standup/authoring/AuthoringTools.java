package standup.authoring;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Small Swing helpers shared by the authoring tools: each creates a control, adds it to the given
 * panel and returns it.
 */
public class AuthoringTools
{
    /**
     * Each button reports its action command to the listener, so one listener can serve several
     * buttons by comparing commands.
     */
    public static JButton addButton(JPanel panel, String buttonText, String command, ActionListener actionListener)
    {
        JButton jButton = new JButton(buttonText);
        panel.add(jButton);
        jButton.setActionCommand(command);
        jButton.addActionListener(actionListener);
        return jButton;
    }

    /**
     * A check box with no listener, for controls that are only read later.
     */
    public static JCheckBox addCheckBox(JPanel panel, String text)
    {
        JCheckBox jCheckBox = new JCheckBox(text);
        panel.add(jCheckBox);
        return jCheckBox;
    }

    /**
     * The same as the two-argument form, with the listener added after the box is on the panel.
     */
    public static JCheckBox addCheckBox(JPanel panel, String text, ActionListener actionListener)
    {
        JCheckBox jCheckBox = addCheckBox(panel, text);
        jCheckBox.addActionListener(actionListener);
        return jCheckBox;
    }
}
