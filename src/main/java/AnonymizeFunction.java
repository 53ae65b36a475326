/** One anonymization function that a header field can get */
class AnonymizeFunction {
   private final String name;
   private final String friendlyName;

   /**
    * name is what the generated code and exclusion lists use; friendlyName only labels menu items.
    */
   AnonymizeFunction(String name, String friendlyName) {
      this.name = name;
      this.friendlyName = friendlyName;
   }

   /** The name as MAPI spells it, e.g. PREFIX_PRESERVING */
   public String getName() {
      return this.name;
   }

   /** The name shown in the field's menu */
   public String getFriendlyName() {
      return this.friendlyName;
   }
}
