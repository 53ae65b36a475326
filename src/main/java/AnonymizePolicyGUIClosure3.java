import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnonymizePolicyGUIClosure3 extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   AnonymizePolicyGUIClosure3(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
