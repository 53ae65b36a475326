/*
 * Re-enables the policy GUI's main frame once the listened-to window starts closing; other window
 * events keep WindowAdapter's empty defaults.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ICMPMapiCodeWindowListener extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   ICMPMapiCodeWindowListener(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
