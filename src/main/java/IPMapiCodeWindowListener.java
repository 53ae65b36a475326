/*
 * Closing the window this listens to turns the policy GUI's main frame back on for input; every
 * other window event does nothing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class IPMapiCodeWindowListener extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   IPMapiCodeWindowListener(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
