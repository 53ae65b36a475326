/*
 * When its window starts closing, this listener sets the policy GUI's main frame enabled again, so
 * the frame accepts input once more.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IPKeyNoteCodeWindowListener extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   IPKeyNoteCodeWindowListener(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
