import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnonymizePolicyGUIClosure2 extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   AnonymizePolicyGUIClosure2(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
