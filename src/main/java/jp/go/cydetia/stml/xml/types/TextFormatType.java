package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Binding with a single required text child, Form, which is looked up with first argument Attribute
 * everywhere.
 */
public class TextFormatType extends Node {
   public TextFormatType() {}

   /** Used by framework methods for instantiating a new TextFormatType object with the given node. */
   public TextFormatType(TextFormatType node) { super(node); }

   /** Used by framework methods for instantiating TextFormatType objects with the given node. */
   public TextFormatType(org.w3c.dom.Node node) { super(node); }

   /** Creates a TextFormatType for the given document. */
   public TextFormatType(Document doc) { super(doc); }

   /**
    * Form is read as text, so only its prefix handling is adjusted. The node itself is not
    * prefixed, and nothing below it is visited.
    */
   public void adjustPrefix() {
      org.w3c.dom.Node tmpNode = null;
      int kind;
      int cnt;
      int i;

      kind = Attribute;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Form");
      // The count is taken once; with no Form the loop does not run.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Form", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }
   }

 /***********************************************************************
  * getFormMinCount()
  * Returns the minimum number of times the Form element must appear.
  **********************************************************************/
   public int getFormMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Form is required exactly once: min and max are both 1.
      return 1;
   }

 /***********************************************************************
  * getFormMaxCount()
  * Returns the maximum number of times the Form element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getFormMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getFormCount()
  * Returns the total number of Form elements.
  **********************************************************************/
   public int getFormCount() {
      return getDomChildCount(Attribute, null, "Form");
   }

 /***********************************************************************
  * hasForm()
  * Indicates whether there is at least one existing Form element.
  **********************************************************************/
   public boolean hasForm() {
      return hasDomChild(Attribute, null, "Form");
   }

 /***********************************************************************
  * getFormAt()
  * Return the SchemaString value at given index.
  * Index is 0-based.
  **********************************************************************/
   public SchemaString getFormAt(int index) throws Exception{
      // Wraps the raw Form text in a SchemaString.
      return new SchemaString(getDomNodeValue(getDomChildAt(Attribute,null, "Form", index )));
   }

   public SchemaString getForm() throws Exception {
      // Returns only the first Form; with a max of 1 it is the only one.
      return getFormAt(0);
   }

 /***********************************************************************
  * removeFormAt()
  * Removes an existing Form given an index.
  **********************************************************************/
   public void removeFormAt(int index) {
      removeDomChildAt(Attribute, null, "Form", index);
   }

   public void removeForm() {
      // Removes at index 0 until none remain; this leaves the required Form missing.
      while(hasForm()) {
         removeFormAt(0);
      }
   }

 /***********************************************************************
  * addForm()
  * Creates a new Form element given a SchemaString value to be appended as the
  * last child element.
  **********************************************************************/
   public void addForm(SchemaString value) {
      // Writes the value's string form; a null value throws NullPointerException. A second call
      // appends a second Form.
      appendDomChild(Attribute, null, "Form", value.toString());
   }

   /* Constructs and adds a new Form object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addForm(String value) throws Exception  {
      // The SchemaString is built before appending, so an exception from it adds nothing.
      addForm(new SchemaString(value));
   }

 /***********************************************************************
  * insertFormAt()
  * Inserts a new SchemaString value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertFormAt(SchemaString value, int index) {
      insertDomChildAt(Attribute, null, "Form", index, value.toString());
   }

   /* Constructs and inserts a new Form object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertFormAt(String value, int index) throws Exception  {
      insertFormAt(new SchemaString(value), index);
   }

 /***********************************************************************
  * replaceFormAt()
  * Replaces a SchemaString value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceFormAt(SchemaString value, int index) {
      replaceDomChildAt(Attribute, null, "Form", index, value.toString());
   }

   /* Constructs and replaces a new Form object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceFormAt(String value, int index) throws Exception  {
      replaceFormAt(new SchemaString(value), index);
   }
}
