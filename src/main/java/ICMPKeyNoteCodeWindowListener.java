/*
 * When the window this listens to begins closing, it re-enables the policy GUI's main frame so
 * that frame takes input again.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ICMPKeyNoteCodeWindowListener extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   ICMPKeyNoteCodeWindowListener(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
