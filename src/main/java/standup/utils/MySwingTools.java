/*
 * Builds Swing toggle controls in one call: each helper creates the labelled button, adds it to
 * the panel, attaches the listener and returns it.
 */
package standup.utils;

import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * This holds some extra tools for use with swing (i.e., the javax.swing stuff)
 */
public class MySwingTools {
 public static JRadioButton addRadioButton(String label,
			   ButtonGroup group,
			   JPanel panel,
			   ItemListener itemListener) {
  JRadioButton jrb = new JRadioButton(label);
  // Joining the group makes selecting this radio button deselect any other button in that group.
  group.add(jrb);
  panel.add(jrb);
  jrb.addItemListener(itemListener);
  return jrb;
 }
 public static JCheckBox addCheckBox(String label,
		     JPanel panel,
		     ItemListener itemListener) {
  JCheckBox jcb = new JCheckBox(label);
  panel.add(jcb);
  jcb.addItemListener(itemListener);
  return jcb;
 }
 
}
