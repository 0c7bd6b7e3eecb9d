package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Binding with two optional text children, Registration and Release, both held as YesNoType and
 * looked up with first argument Attribute.
 */
public class URLType extends Node {
   public URLType() {}

   /** Used by framework methods for instantiating a new URLType object with the given node. */
   public URLType(URLType node) { super(node); }

   /** Used by framework methods for instantiating URLType objects with the given node. */
   public URLType(org.w3c.dom.Node node) { super(node); }

   /** Creates a URLType for the given document. */
   public URLType(Document doc) { super(doc); }

   /**
    * Handles all Registration children, then all Release children, not in document order.
    */
   public void adjustPrefix() {
      org.w3c.dom.Node tmpNode = null;
      int kind;
      int cnt;
      int i;

      // Both children are read as text, so their nodes are not prefixed themselves and nothing
      // below them is visited.
      kind = Attribute;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Registration");
      // The count is taken once; with no Registration the loop does not run.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Registration", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Release");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Release", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }
   }

 /***********************************************************************
  * getRegistrationMinCount()
  * Returns the minimum number of times the Registration element must appear.
  **********************************************************************/
   public int getRegistrationMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Registration is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getRegistrationMaxCount()
  * Returns the maximum number of times the Registration element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getRegistrationMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      // addRegistration does not check this bound.
      return 1;
   }

 /***********************************************************************
  * getRegistrationCount()
  * Returns the total number of Registration elements.
  **********************************************************************/
   public int getRegistrationCount() {
      return getDomChildCount(Attribute, null, "Registration");
   }

 /***********************************************************************
  * hasRegistration()
  * Indicates whether there is at least one existing Registration element.
  **********************************************************************/
   public boolean hasRegistration() {
      return hasDomChild(Attribute, null, "Registration");
   }

 /***********************************************************************
  * getRegistrationAt()
  * Return the YesNoType value at given index.
  * Index is 0-based.
  **********************************************************************/
   public YesNoType getRegistrationAt(int index) throws Exception{
      // Parses the element text with the YesNoType constructor; any exception from it propagates.
      return new YesNoType(getDomNodeValue(getDomChildAt(Attribute,null, "Registration", index )));
   }

   public YesNoType getRegistration() throws Exception {
      // Registration may be absent, so check hasRegistration first.
      return getRegistrationAt(0);
   }

 /***********************************************************************
  * removeRegistrationAt()
  * Removes an existing Registration given an index.
  **********************************************************************/
   public void removeRegistrationAt(int index) {
      removeDomChildAt(Attribute, null, "Registration", index);
   }

   public void removeRegistration() {
      // Always removes index 0, because removals shift later children down. The loop ends when
      // none remain.
      while(hasRegistration()) {
         removeRegistrationAt(0);
      }
   }

 /***********************************************************************
  * addRegistration()
  * Creates a new Registration element given a YesNoType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addRegistration(YesNoType value) {
      // Writes the YesNoType's string form; a null value throws NullPointerException.
      appendDomChild(Attribute, null, "Registration", value.toString());
   }

   /* Constructs and adds a new Registration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addRegistration(String value) throws Exception  {
      // The string is parsed before appending, so a rejected value leaves the document unchanged.
      addRegistration(new YesNoType(value));
   }

 /***********************************************************************
  * insertRegistrationAt()
  * Inserts a new YesNoType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertRegistrationAt(YesNoType value, int index) {
      // The index counts only Registration children.
      insertDomChildAt(Attribute, null, "Registration", index, value.toString());
   }

   /* Constructs and inserts a new Registration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertRegistrationAt(String value, int index) throws Exception  {
      insertRegistrationAt(new YesNoType(value), index);
   }

 /***********************************************************************
  * replaceRegistrationAt()
  * Replaces a YesNoType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceRegistrationAt(YesNoType value, int index) {
      replaceDomChildAt(Attribute, null, "Registration", index, value.toString());
   }

   /* Constructs and replaces a new Registration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceRegistrationAt(String value, int index) throws Exception  {
      // The string is parsed before replacing, so a rejected value keeps the old text.
      replaceRegistrationAt(new YesNoType(value), index);
   }

 /***********************************************************************
  * getReleaseMinCount()
  * Returns the minimum number of times the Release element must appear.
  **********************************************************************/
   public int getReleaseMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Release is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getReleaseMaxCount()
  * Returns the maximum number of times the Release element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getReleaseMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getReleaseCount()
  * Returns the total number of Release elements.
  **********************************************************************/
   public int getReleaseCount() {
      return getDomChildCount(Attribute, null, "Release");
   }

 /***********************************************************************
  * hasRelease()
  * Indicates whether there is at least one existing Release element.
  **********************************************************************/
   public boolean hasRelease() {
      return hasDomChild(Attribute, null, "Release");
   }

 /***********************************************************************
  * getReleaseAt()
  * Return the YesNoType value at given index.
  * Index is 0-based.
  **********************************************************************/
   public YesNoType getReleaseAt(int index) throws Exception{
      // Parses the Release text with the YesNoType constructor; any exception from it propagates.
      return new YesNoType(getDomNodeValue(getDomChildAt(Attribute,null, "Release", index )));
   }

   public YesNoType getRelease() throws Exception {
      // Release may be absent, so check hasRelease first.
      return getReleaseAt(0);
   }

 /***********************************************************************
  * removeReleaseAt()
  * Removes an existing Release given an index.
  **********************************************************************/
   public void removeReleaseAt(int index) {
      removeDomChildAt(Attribute, null, "Release", index);
   }

   public void removeRelease() {
      // Removes at index 0 until hasRelease is false; this does nothing when Release is absent.
      while(hasRelease()) {
         removeReleaseAt(0);
      }
   }

 /***********************************************************************
  * addRelease()
  * Creates a new Release element given a YesNoType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addRelease(YesNoType value) {
      // Writes the YesNoType's string form; a null value throws NullPointerException. A second
      // call appends a second Release.
      appendDomChild(Attribute, null, "Release", value.toString());
   }

   /* Constructs and adds a new Release object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addRelease(String value) throws Exception  {
      // The string is parsed before appending, so a rejected value adds nothing.
      addRelease(new YesNoType(value));
   }

 /***********************************************************************
  * insertReleaseAt()
  * Inserts a new YesNoType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertReleaseAt(YesNoType value, int index) {
      // The index counts only Release children.
      insertDomChildAt(Attribute, null, "Release", index, value.toString());
   }

   /* Constructs and inserts a new Release object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertReleaseAt(String value, int index) throws Exception  {
      insertReleaseAt(new YesNoType(value), index);
   }

 /***********************************************************************
  * replaceReleaseAt()
  * Replaces a YesNoType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceReleaseAt(YesNoType value, int index) {
      replaceDomChildAt(Attribute, null, "Release", index, value.toString());
   }

   /* Constructs and replaces a new Release object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceReleaseAt(String value, int index) throws Exception  {
      replaceReleaseAt(new YesNoType(value), index);
   }
}
