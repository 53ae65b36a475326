/*
 * Window listener that re-enables the stored HeaderField's parent when the watched window is
 * closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class StripParameterWindowListener extends WindowAdapter {
	private final HeaderField headerField;

	StripParameterWindowListener(HeaderField field) {
		headerField = field;
	}

	public void windowClosing(WindowEvent e) {
		headerField.parent.setEnabled(true);
	}
}
