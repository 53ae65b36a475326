/*
 * Window listener that re-enables the stored HeaderField's parent when the watched window is
 * closing.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ReplaceParameterWindowListener extends WindowAdapter {
	private final HeaderField headerField;

	ReplaceParameterWindowListener(HeaderField field) {
		headerField = field;
	}

	public void windowClosing(WindowEvent e) {
		headerField.parent.setEnabled(true);
	}
}
