/*
 * Sends a close request on the window it listens to into the policy GUI's handleQuit method; other
 * window events are ignored.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MainWindowListener extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   MainWindowListener(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.handleQuit();
   }
}
