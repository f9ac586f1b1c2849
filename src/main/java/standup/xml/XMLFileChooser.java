package standup.xml;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * This class provides for several static methods that allow the rapid use of a common instance of a JFileChooser to pick out files to load or save.
 * It does so because there is some commonality in that it can assume that there should always only be one window dedicated to picking out files.
 * One such commonality is that it asks the user before overwriting an existing file when doing a save.
 * And another is that it will automatically have an extension added if the user doesn't include one.
 */
public class XMLFileChooser {
        /**
         * Not used by any of the static methods, which all share myFileChooser.
         */
        JFrame ff;
        public static final STANDUPFileFilter filterXML = new STANDUPFileFilter("xml","XML file"),
                                       filterTopic = new STANDUPFileFilter("topic", "Topic file"),
                                       filterLexicon= new STANDUPFileFilter("lexicon", "Custom lexicon file"),
                                       filterBlacklist= new STANDUPFileFilter("blacklist", "Blacklist file"),
                                       filterJokeSet = new STANDUPFileFilter("jokes", "Joke set file"),
                                       filterOptions = new STANDUPFileFilter("options", "Options package file"),
                                       filterlog = new STANDUPFileFilter("log", "Session log file"),
                                       filterWordSet = new STANDUPFileFilter("words", "Word set file (for FScore support)");
 
        /**
         * One shared chooser for the whole program, so the filter, selection mode and current
         * directory carry over from one call to the next.
         */
        static final JFileChooser myFileChooser;
        static {
                myFileChooser = new JFileChooser() {
                        private static final long serialVersionUID = 1L;
                        // On a save over an existing file, any answer but Yes keeps the dialog
                        // open with nothing approved.
                        public void approveSelection() {
                                File f = getSelectedFile();
                                if (getDialogType() == JFileChooser.SAVE_DIALOG && f.exists()) {
                                        if (JOptionPane.showConfirmDialog(this, "The file " + f.getName() + " already exists, would you like to overwrite it?", "Overwrite?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.YES_OPTION)
                                                return;
                                }
                                setSelectedFile(f);
                                super.approveSelection();
                        }
                };
        }
        
        public static File[] chooseFilesForLoading(JPanel panel, STANDUPFileFilter ffilter) {
                // Multi-selection is turned on here and stays on until chooseFileForLoading turns
                // it off.
                myFileChooser.setMultiSelectionEnabled(true);
                myFileChooser.setFileFilter(ffilter);
                int returnVal=myFileChooser.showOpenDialog(panel);
                if (returnVal==JFileChooser.APPROVE_OPTION) {
                    return myFileChooser.getSelectedFiles();
                }
                // null means the user cancelled or the dialog failed.
                return null;
        }
    /**
     * Appends the filter's extension even when loading, so a picked file "notes" becomes
     * "notes.xml" under filterXML.
     */
    public static File chooseFileForLoading(JPanel panel, STANDUPFileFilter ffilter) {
        myFileChooser.setMultiSelectionEnabled(false);
        myFileChooser.setFileFilter(ffilter);
        int returnVal=myFileChooser.showOpenDialog(panel);
        if (returnVal==JFileChooser.APPROVE_OPTION) {
            File file = myFileChooser.getSelectedFile();
            // appending correct extension
            if (!ffilter.myExtension.equals(ffilter.getExtension(file))) {
              file = new File(file.getPath() + "." + ffilter.myExtension);
            }
            
            return file;
        }
        return null;
    }
        
        /**
         * Multi-selection is not reset here, so it keeps whatever the last load call set.
         */
        public static File chooseFileForSaving(JPanel panel, STANDUPFileFilter ffilter) {
                myFileChooser.setFileFilter(ffilter);
                int returnVal=myFileChooser.showSaveDialog(panel);
                if (returnVal==JFileChooser.APPROVE_OPTION) {
                   File file = myFileChooser.getSelectedFile();
                   // appending correct extension
                   if (!ffilter.myExtension.equals(ffilter.getExtension(file))) {
                     file = new File(file.getPath() + "." + ffilter.myExtension);
                    
                   }
                   return file;
                }
                return null;
        }
        
    // sets the file that should be highlighted in the choose/load/save dialog
    public static void setDefaultFile(File file) {
        // A null file leaves the chooser unchanged.
        if (file != null) {
            if (file.isDirectory()) {
                myFileChooser.setCurrentDirectory(file);
            } else {
                myFileChooser.setSelectedFile(file);
            }
        }
    }
}
