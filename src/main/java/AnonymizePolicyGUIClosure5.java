import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnonymizePolicyGUIClosure5 extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   AnonymizePolicyGUIClosure5(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.handleQuit();
   }
}
