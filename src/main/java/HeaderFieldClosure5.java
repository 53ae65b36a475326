import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HeaderFieldClosure5 extends WindowAdapter {
	private final HeaderField headerField;

	HeaderFieldClosure5(HeaderField field) {
		headerField = field;
	}

	public void windowClosing(WindowEvent e) {
		headerField.parent.setEnabled(true);
	}
}
