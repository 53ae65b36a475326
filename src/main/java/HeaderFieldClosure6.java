import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class HeaderFieldClosure6 extends WindowAdapter {
	private final HeaderField headerField;

	HeaderFieldClosure6(HeaderField field) {
		headerField = field;
	}

	public void windowClosing(WindowEvent e) {
		headerField.parent.setEnabled(true);
	}
}
