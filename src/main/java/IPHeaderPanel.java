/*
 * Builds a Swing panel that places IP header fields on a four-column GridBagLayout in eight rows:
 * bit-offset labels, then Version/IHL, ToS and length, then ID and fragment offset, then TTL,
 * protocol and checksum, then one full-width row each for source address, destination address,
 * options and payload. Each field is a HeaderField given a list of excluded function names and
 * appended to fields in layout order. Parent frame and protocol "IP" are set on all of them at the
 * end. The two code generators pass that vector to static HeaderField methods.
 */
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Panel containing the IP header.
 *  The user can set different things for the fields, e.g. mapping function....
 */
class IPHeaderPanel extends JPanel implements HeaderPanelInterface {
    Vector functionsVector;
    Vector fields;

    int WIDTH = 750;
    /**
     * HEIGHT of 350 is the preferred height for all eight grid rows together.
     */
    int HEIGHT = 350;

    /** This panel contains the IP header fields */
    public IPHeaderPanel(Vector functionsVector, JFrame parent) {
        this.functionsVector = functionsVector;
	
	this.setLayout(new GridBagLayout());
	this.setPreferredSize(new Dimension(WIDTH, HEIGHT));

	GridBagConstraints gbConstraints = new GridBagConstraints();
	gbConstraints.fill = GridBagConstraints.HORIZONTAL;

	// Add tick marks every 8 bits...
	for(int index = 0; index < 4; index++) {
	  JLabel label = new JLabel("  " + (index * 8));
	  label.setPreferredSize(new Dimension(WIDTH / 4, 10));
	  // gbConstraints is reused for every add, so this weightx of 0.5 carries over to all later
	  // components.
	  gbConstraints.weightx = 0.5;
	  gbConstraints.gridx = index;
	  gbConstraints.gridy = 0;
	  gbConstraints.gridwidth = 1;
	  this.add(label, gbConstraints);
	}

	fields = new Vector();

	// Version and IHL share the first grid cell through a nested one-row, two-column GridLayout;
	// each is (750/4)/2 = 93 pixels wide.
	JPanel versionIHLPanel = new JPanel(new GridLayout(1,2));
	HeaderField versionField = new HeaderField("VERSION", "Version", (WIDTH/4)/2, functionsVector);
	// Version is the only header field here whose exclusions also include HASHED.
	versionField.setExclusionList(new String[] {"STRIP",
						    "PREFIX_PRESERVING",
						    "HASHED",
						    "CHECKSUM_ADJUST",
						    "REPLACE"});
	HeaderField ihlField = new HeaderField("IHL", "IHL",  (WIDTH/4)/2, functionsVector);
	ihlField.setExclusionList(new String[] {"STRIP",
						"PREFIX_PRESERVING",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	// Both fields go into fields before the subpanel, so code generation and the final loop still
	// reach them even though the grid holds only the subpanel.
	fields.add(versionField);
	fields.add(ihlField);
	versionIHLPanel.add(versionField);
	versionIHLPanel.add(ihlField);
	// The subpanel's preferred width of 187 matches one grid column, and its height is fixed at
	// 45.
	versionIHLPanel.setPreferredSize(new Dimension(WIDTH/4, 45));
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 1;
	this.add(versionIHLPanel, gbConstraints);

	HeaderField tosField = new HeaderField("TOS", "ToS",  WIDTH/4, functionsVector);
	tosField.setExclusionList(new String[] {"STRIP",
						"PREFIX_PRESERVING",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	fields.add(tosField);
	gbConstraints.gridx = 1;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 1;
	this.add(tosField, gbConstraints);

	// Total Length spans columns 2 and 3 (gridwidth 2), finishing the first field row at 32 bits.
	HeaderField pktLength = new HeaderField("PACKET_LENGTH", "Total Length",  WIDTH/2, functionsVector);
	pktLength.setExclusionList(new String[] {"STRIP",
						 "PREFIX_PRESERVING",
						 "CHECKSUM_ADJUST",
						 "REPLACE"});
	fields.add(pktLength);
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 1;
	gbConstraints.gridwidth = 2;
	this.add(pktLength, gbConstraints);

	// ID and fragment offset each take two columns, filling row 2.
	HeaderField idField = new HeaderField("ID", "Identification",  WIDTH/2, functionsVector);
	idField.setExclusionList(new String[] {"STRIP",
					       "PREFIX_PRESERVING",
					       "CHECKSUM_ADJUST",
					       "REPLACE"});
	fields.add(idField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 2;
	gbConstraints.gridwidth = 2;
	this.add(idField, gbConstraints);

	HeaderField fragField = new HeaderField("FRAGMENT_OFFSET", "Fragment offset",  WIDTH/2, functionsVector);
	fragField.setExclusionList(new String[] {"STRIP",
						 "PREFIX_PRESERVING",
						 "CHECKSUM_ADJUST",
						 "REPLACE"});
	fields.add(fragField);
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 2;
	gbConstraints.gridwidth = 2;
	this.add(fragField, gbConstraints);

	HeaderField ttlField = new HeaderField("TTL", "Time-To-Live",  WIDTH/4, functionsVector);
	ttlField.setExclusionList(new String[] {"STRIP",
						"PREFIX_PRESERVING",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	fields.add(ttlField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 3;
	gbConstraints.gridwidth = 1;
	this.add(ttlField, gbConstraints);

	HeaderField protoField = new HeaderField("IP_PROTO", "Protocol",  WIDTH/4, functionsVector);
	protoField.setExclusionList(new String[] {"STRIP",
						"PREFIX_PRESERVING",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	fields.add(protoField);
	gbConstraints.gridx = 1;
	gbConstraints.gridy = 3;
	gbConstraints.gridwidth = 1;
	this.add(protoField, gbConstraints);

	HeaderField checksumField = new HeaderField("CHECKSUM", "Checksum", 
						WIDTH / 2, 
						functionsVector);
	// As in the ICMP panel, the checksum field keeps CHECKSUM_ADJUST available by leaving it off
	// its exclusions.
	checksumField.setExclusionList(new String[] {"STRIP",
                                                     "PREFIX_PRESERVING",
                                                     "REPLACE"});
	fields.add(checksumField);
	gbConstraints.gridx = 2;
	gbConstraints.gridy = 3;
	gbConstraints.gridwidth = 2;
	this.add(checksumField, gbConstraints);

	HeaderField srcField = new HeaderField("SRC_IP", "Source IP address",  WIDTH, functionsVector);
	// Source and destination are the only fields here that do not exclude PREFIX_PRESERVING.
	srcField.setExclusionList(new String[] {"STRIP",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	fields.add(srcField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 4;
	gbConstraints.gridwidth = 4;
	this.add(srcField, gbConstraints);

	HeaderField dstField = new HeaderField("DST_IP", "Destination IP address",  WIDTH, functionsVector);
	dstField.setExclusionList(new String[] {"STRIP",
						"CHECKSUM_ADJUST",
						"REPLACE"});
	fields.add(dstField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 5;
	gbConstraints.gridwidth = 4;
	this.add(dstField, gbConstraints);

	HeaderField optField = new HeaderField("OPTIONS", "Options",  WIDTH, functionsVector);
	// Options excludes the map functions, PREFIX_PRESERVING, HASHED and CHECKSUM_ADJUST, but not
	// STRIP or REPLACE.
	optField.setExclusionList(new String[] {"MAP",
						"MAP_DISTRIBUTION",
						"PREFIX_PRESERVING",
						"HASHED",
						"CHECKSUM_ADJUST"});
	fields.add(optField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 6;
	gbConstraints.gridwidth = 4;
	this.add(optField, gbConstraints);

	HeaderField payloadField = new HeaderField("PAYLOAD", "IP Payload",  WIDTH, functionsVector);
	// The payload excludes only MAP, MAP_DISTRIBUTION and CHECKSUM_ADJUST.
	payloadField.setExclusionList(new String[] {"MAP",
						    "MAP_DISTRIBUTION",
						    "CHECKSUM_ADJUST"});
	fields.add(payloadField);
	gbConstraints.gridx = 0;
	gbConstraints.gridy = 7;
	gbConstraints.gridwidth = 4;
	this.add(payloadField, gbConstraints);

        // Runs after all thirteen fields are added, tagging each with the parent frame and "IP".
        for(int f = 0; f < fields.size(); f++) {
            ((HeaderField)fields.elementAt(f)).setParent(parent);
            ((HeaderField)fields.elementAt(f)).setProtocol("IP");
        }
    }

    /**
     * Builds a new Dimension from WIDTH and HEIGHT on each call.
     */
    public Dimension getPanelSize() {
	return(new Dimension(WIDTH, HEIGHT));
    }

    /**
     * Returns the live vector rather than a copy.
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
