/*
 * Menu item labeled with an AnonymizeFunction's friendly name, which keeps that function so
 * handlers can fetch it through getFunction.
 */
import javax.swing.JMenuItem;

class FunctionMenuItem extends JMenuItem {
   AnonymizeFunction function;

   public FunctionMenuItem(AnonymizeFunction function) {
      super(function.getFriendlyName());
      this.function = function;
   }

   public AnonymizeFunction getFunction() {
      return this.function;
   }
}
