/*
 * Builds a Swing panel that lays out ICMP header fields on a four-column GridBagLayout, with
 * columns labelled by bit offsets 0, 8, 16 and 24. The constructor adds the label row first and
 * then four HeaderField objects, each given a list of excluded function names, and stores them in
 * fields. Both code generators pass that vector to static HeaderField methods, so the generated
 * text follows the order in which fields were added.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel containing all ICMP header fields
 */
class ICMPHeaderPanel extends JPanel implements HeaderPanelInterface {
    Vector functionsVector;
    Vector fields;

    /**
     * One grid column is WIDTH / 4 wide, 750 / 4 = 187 by integer division, and multi-column
     * fields use multiples of WIDTH.
     */
    int WIDTH = 750;
    int HEIGHT = 120;

    /** This panel contains the ICMP header fields */
    public ICMPHeaderPanel(Vector functionsVector, JFrame parent) {
        this.functionsVector = functionsVector;
	
	this.setLayout(new GridBagLayout());
	this.setPreferredSize(new Dimension(WIDTH, HEIGHT));

	GridBagConstraints gbConstraints = new GridBagConstraints();

	gbConstraints.fill = GridBagConstraints.HORIZONTAL;
	
	// Label text is two spaces plus index * 8, giving "  0", "  8", "  16" and "  24" across row
	// 0.
	for(int index = 0; index < 4; index++) {
	  JLabel label = new JLabel("  " + (index * 8));
	  label.setPreferredSize(new Dimension(WIDTH / 4, 10));
	  // gbConstraints is reused for every add, so this weightx of 0.5 also applies to every field
	  // placed later.
	  gbConstraints.weightx = 0.5;
	  gbConstraints.gridx = index;
	  gbConstraints.gridy = 0;
	  gbConstraints.gridwidth = 1;
	  this.add(label, gbConstraints);
	}

	fields = new Vector();

	HeaderField typeField = new HeaderField("TYPE", "Type", 
						WIDTH / 4, 
						functionsVector);
	// Type and Code get the same four excluded names.
	typeField.setExclusionList(new String[] {"STRIP",
						 "PREFIX_PRESERVING",
						 "CHECKSUM_ADJUST",
						 "REPLACE"});
	fields.add(typeField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 1;
	this.add(typeField, gbConstraints);

	HeaderField codeField = new HeaderField("CODE", "Code", 
						WIDTH / 4, 
						functionsVector);
	codeField.setExclusionList(new String[] {"STRIP",
						 "PREFIX_PRESERVING",
						 "CHECKSUM_ADJUST",
						 "REPLACE"});
	fields.add(codeField);
	gbConstraints.gridx = 1;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 1;
	this.add(codeField, gbConstraints);

	HeaderField checksumField = new HeaderField("CHECKSUM", "Checksum", 
						WIDTH / 2, 
						functionsVector);
	// Unlike type and code, the checksum list leaves out CHECKSUM_ADJUST.
	checksumField.setExclusionList(new String[] {"STRIP",
                                                     "PREFIX_PRESERVING",
                                                     "REPLACE"});
	fields.add(checksumField);
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 2;
	this.add(checksumField, gbConstraints);

	HeaderField payloadField = new HeaderField("PAYLOAD", "ICMP Payload", 
						WIDTH, 
						functionsVector);
	// The payload exclusions leave out STRIP and REPLACE, which the header fields exclude, and add
	// MAP and MAP_DISTRIBUTION instead.
	payloadField.setExclusionList(new String[] {"MAP",
						    "MAP_DISTRIBUTION",
						    "PREFIX_PRESERVING",
						    "CHECKSUM_ADJUST"});
	fields.add(payloadField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 2;
	gbConstraints.gridwidth = 4;
	this.add(payloadField, gbConstraints);

        // Parent and protocol are set only after every field is in the vector, so each of the four
        // fields is tagged with the same frame and "ICMP".
        for(int f = 0; f < fields.size(); f++) {
            ((HeaderField)fields.elementAt(f)).setParent(parent);
            ((HeaderField)fields.elementAt(f)).setProtocol("ICMP");
        }
    }

    public Dimension getPanelSize() {
	return(new Dimension(WIDTH, HEIGHT));
    }

    /**
     * Returns the panel's own Vector, so changes made by a caller affect later code generation.
     */
    public Vector getFields() {
	return(fields);
    }

    public String createMapiCode() {
	return(HeaderField.createMapiCode(fields));
    }

    public String createKeynoteCode() {
	return(HeaderField.createKeynoteCode(fields));
    }
}
