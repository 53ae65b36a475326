import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnonymizePolicyGUIClosure4 extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   AnonymizePolicyGUIClosure4(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
