/**
 * Header panels implement both methods to return generated MAPI and Keynote code text.
 */
interface HeaderPanelInterface {
    public abstract String createMapiCode();
    public abstract String createKeynoteCode();
}
