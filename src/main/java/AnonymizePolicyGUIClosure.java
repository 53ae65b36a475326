import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AnonymizePolicyGUIClosure extends WindowAdapter {
   private final AnonymizePolicyGUI gui;

   AnonymizePolicyGUIClosure(AnonymizePolicyGUI gui) {
      this.gui = gui;
   }

   public void windowClosing(WindowEvent we) {
      this.gui.frame.setEnabled(true);
   }
}
