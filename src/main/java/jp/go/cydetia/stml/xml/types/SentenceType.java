package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaFloat;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Binding for a sentence. ConfidenceFactor, Duration and Delimiter are text-valued and looked up
 * with first argument Attribute. Break, Emphasis and Word are element-typed and looked up with
 * Element. Each child name is always read with the same value that adjustPrefix uses for it, so
 * counting and access agree.
 */
public class SentenceType extends Node {
   public SentenceType() {}

   /** Used by framework methods for instantiating a new SentenceType object with the given node. */
   public SentenceType(SentenceType node) { super(node); }

   /** Used by framework methods for instantiating SentenceType objects with the given node. */
   public SentenceType(org.w3c.dom.Node node) { super(node); }

   /** Creates a SentenceType for the given document. */
   public SentenceType(Document doc) { super(doc); }

   /**
    * Handles the children name by name, not in document order: ConfidenceFactor, Duration,
    * Delimiter, then Break, Emphasis and Word.
    */
   public void adjustPrefix() {
      org.w3c.dom.Node tmpNode = null;
      int kind;
      int cnt;
      int i;

      // These three are read as text, so their nodes are not prefixed themselves and nothing below
      // them is visited.
      kind = Attribute;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "ConfidenceFactor");
      // The count is taken once, before the loop; with no matching children the loop does not run.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "ConfidenceFactor", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Duration");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Duration", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Delimiter");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Delimiter", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }

      // From here the children are element-typed. Each is prefixed and then walked by its own
      // type.
      kind = Element;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Break");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Break", i);
         internalAdjustPrefix(tmpNode, true); // true -> apply prefix to node itself
             // Runs after internalAdjustPrefix on the same node, so the element is handled before
             // its children.
             new BreakType(tmpNode).adjustPrefix();
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Emphasis");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Emphasis", i);
         internalAdjustPrefix(tmpNode, true); // true -> apply prefix to node itself
             new EmphasisType(tmpNode).adjustPrefix();
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Word");
      // Word may appear any number of times, so this loop covers every one of them.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Word", i);
         internalAdjustPrefix(tmpNode, true); // true -> apply prefix to node itself
             new WordType(tmpNode).adjustPrefix();
      }
   }

 /***********************************************************************
  * getConfidenceFactorMinCount()
  * Returns the minimum number of times the ConfidenceFactor element must appear.
  **********************************************************************/
   public int getConfidenceFactorMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // ConfidenceFactor is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getConfidenceFactorMaxCount()
  * Returns the maximum number of times the ConfidenceFactor element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getConfidenceFactorMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      // addConfidenceFactor does not check this bound.
      return 1;
   }

 /***********************************************************************
  * getConfidenceFactorCount()
  * Returns the total number of ConfidenceFactor elements.
  **********************************************************************/
   public int getConfidenceFactorCount() {
      return getDomChildCount(Attribute, null, "ConfidenceFactor");
   }

 /***********************************************************************
  * hasConfidenceFactor()
  * Indicates whether there is at least one existing ConfidenceFactor element.
  **********************************************************************/
   public boolean hasConfidenceFactor() {
      return hasDomChild(Attribute, null, "ConfidenceFactor");
   }

 /***********************************************************************
  * getConfidenceFactorAt()
  * Return the SchemaFloat value at given index.
  * Index is 0-based.
  **********************************************************************/
   public SchemaFloat getConfidenceFactorAt(int index) throws Exception{
      // Parses the element text with the SchemaFloat constructor; any exception from it
      // propagates.
      return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute,null, "ConfidenceFactor", index )));
   }

   public SchemaFloat getConfidenceFactor() throws Exception {
      // ConfidenceFactor may be absent, so check hasConfidenceFactor first.
      return getConfidenceFactorAt(0);
   }

 /***********************************************************************
  * removeConfidenceFactorAt()
  * Removes an existing ConfidenceFactor given an index.
  **********************************************************************/
   public void removeConfidenceFactorAt(int index) {
      removeDomChildAt(Attribute, null, "ConfidenceFactor", index);
   }

   public void removeConfidenceFactor() {
      // Always removes index 0, because removals shift later children down. The loop ends when
      // none remain, and does nothing when there is none.
      while(hasConfidenceFactor()) {
         removeConfidenceFactorAt(0);
      }
   }

 /***********************************************************************
  * addConfidenceFactor()
  * Creates a new ConfidenceFactor element given a SchemaFloat value to be appended as the
  * last child element.
  **********************************************************************/
   public void addConfidenceFactor(SchemaFloat value) {
      // Writes the SchemaFloat's string form as the text; a null value throws
      // NullPointerException.
      appendDomChild(Attribute, null, "ConfidenceFactor", value.toString());
   }

   /* Constructs and adds a new ConfidenceFactor object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addConfidenceFactor(String value) throws Exception  {
      // The string is parsed before anything is appended, so a rejected value leaves the document
      // unchanged.
      addConfidenceFactor(new SchemaFloat(value));
   }

 /***********************************************************************
  * insertConfidenceFactorAt()
  * Inserts a new SchemaFloat value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertConfidenceFactorAt(SchemaFloat value, int index) {
      // The index counts only ConfidenceFactor children.
      insertDomChildAt(Attribute, null, "ConfidenceFactor", index, value.toString());
   }

   /* Constructs and inserts a new ConfidenceFactor object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertConfidenceFactorAt(String value, int index) throws Exception  {
      insertConfidenceFactorAt(new SchemaFloat(value), index);
   }

 /***********************************************************************
  * replaceConfidenceFactorAt()
  * Replaces a SchemaFloat value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceConfidenceFactorAt(SchemaFloat value, int index) {
      // Only the text of the child at that index changes.
      replaceDomChildAt(Attribute, null, "ConfidenceFactor", index, value.toString());
   }

   /* Constructs and replaces a new ConfidenceFactor object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceConfidenceFactorAt(String value, int index) throws Exception  {
      // The value is parsed first, so a rejected string leaves the existing child in place.
      replaceConfidenceFactorAt(new SchemaFloat(value), index);
   }

 /***********************************************************************
  * getDurationMinCount()
  * Returns the minimum number of times the Duration element must appear.
  **********************************************************************/
   public int getDurationMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Duration is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getDurationMaxCount()
  * Returns the maximum number of times the Duration element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getDurationMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getDurationCount()
  * Returns the total number of Duration elements.
  **********************************************************************/
   public int getDurationCount() {
      return getDomChildCount(Attribute, null, "Duration");
   }

 /***********************************************************************
  * hasDuration()
  * Indicates whether there is at least one existing Duration element.
  **********************************************************************/
   public boolean hasDuration() {
      return hasDomChild(Attribute, null, "Duration");
   }

 /***********************************************************************
  * getDurationAt()
  * Return the SchemaFloat value at given index.
  * Index is 0-based.
  **********************************************************************/
   public SchemaFloat getDurationAt(int index) throws Exception{
      // Parses the Duration text with the SchemaFloat constructor; any exception from it
      // propagates.
      return new SchemaFloat(getDomNodeValue(getDomChildAt(Attribute,null, "Duration", index )));
   }

   public SchemaFloat getDuration() throws Exception {
      // Duration may be absent, so check hasDuration first.
      return getDurationAt(0);
   }

 /***********************************************************************
  * removeDurationAt()
  * Removes an existing Duration given an index.
  **********************************************************************/
   public void removeDurationAt(int index) {
      removeDomChildAt(Attribute, null, "Duration", index);
   }

   public void removeDuration() {
      // Removes at index 0 until hasDuration is false.
      while(hasDuration()) {
         removeDurationAt(0);
      }
   }

 /***********************************************************************
  * addDuration()
  * Creates a new Duration element given a SchemaFloat value to be appended as the
  * last child element.
  **********************************************************************/
   public void addDuration(SchemaFloat value) {
      // Writes the SchemaFloat's string form; a null value throws NullPointerException. The max
      // count is not checked.
      appendDomChild(Attribute, null, "Duration", value.toString());
   }

   /* Constructs and adds a new Duration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addDuration(String value) throws Exception  {
      // The string is parsed before appending, so a rejected value adds nothing.
      addDuration(new SchemaFloat(value));
   }

 /***********************************************************************
  * insertDurationAt()
  * Inserts a new SchemaFloat value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertDurationAt(SchemaFloat value, int index) {
      // The index counts only Duration children.
      insertDomChildAt(Attribute, null, "Duration", index, value.toString());
   }

   /* Constructs and inserts a new Duration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertDurationAt(String value, int index) throws Exception  {
      insertDurationAt(new SchemaFloat(value), index);
   }

 /***********************************************************************
  * replaceDurationAt()
  * Replaces a SchemaFloat value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceDurationAt(SchemaFloat value, int index) {
      replaceDomChildAt(Attribute, null, "Duration", index, value.toString());
   }

   /* Constructs and replaces a new Duration object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceDurationAt(String value, int index) throws Exception  {
      // The string is parsed before replacing, so a rejected value keeps the old text.
      replaceDurationAt(new SchemaFloat(value), index);
   }

 /***********************************************************************
  * getDelimiterMinCount()
  * Returns the minimum number of times the Delimiter element must appear.
  **********************************************************************/
   public int getDelimiterMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Delimiter is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getDelimiterMaxCount()
  * Returns the maximum number of times the Delimiter element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getDelimiterMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getDelimiterCount()
  * Returns the total number of Delimiter elements.
  **********************************************************************/
   public int getDelimiterCount() {
      return getDomChildCount(Attribute, null, "Delimiter");
   }

 /***********************************************************************
  * hasDelimiter()
  * Indicates whether there is at least one existing Delimiter element.
  **********************************************************************/
   public boolean hasDelimiter() {
      return hasDomChild(Attribute, null, "Delimiter");
   }

 /***********************************************************************
  * getDelimiterAt()
  * Return the SchemaString value at given index.
  * Index is 0-based.
  **********************************************************************/
   public SchemaString getDelimiterAt(int index) throws Exception{
      // Wraps the raw element text in a SchemaString; no numeric parsing is done here.
      return new SchemaString(getDomNodeValue(getDomChildAt(Attribute,null, "Delimiter", index )));
   }

   public SchemaString getDelimiter() throws Exception {
      // Delimiter may be absent, so check hasDelimiter first.
      return getDelimiterAt(0);
   }

 /***********************************************************************
  * removeDelimiterAt()
  * Removes an existing Delimiter given an index.
  **********************************************************************/
   public void removeDelimiterAt(int index) {
      removeDomChildAt(Attribute, null, "Delimiter", index);
   }

   public void removeDelimiter() {
      // Removes at index 0 until none remain, because indices shift after each removal.
      while(hasDelimiter()) {
         removeDelimiterAt(0);
      }
   }

 /***********************************************************************
  * addDelimiter()
  * Creates a new Delimiter element given a SchemaString value to be appended as the
  * last child element.
  **********************************************************************/
   public void addDelimiter(SchemaString value) {
      // Writes the SchemaString's string form; a null value throws NullPointerException.
      appendDomChild(Attribute, null, "Delimiter", value.toString());
   }

   /* Constructs and adds a new Delimiter object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addDelimiter(String value) throws Exception  {
      // Whatever checks the SchemaString constructor makes run before anything is appended.
      addDelimiter(new SchemaString(value));
   }

 /***********************************************************************
  * insertDelimiterAt()
  * Inserts a new SchemaString value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertDelimiterAt(SchemaString value, int index) {
      // The index counts only Delimiter children.
      insertDomChildAt(Attribute, null, "Delimiter", index, value.toString());
   }

   /* Constructs and inserts a new Delimiter object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertDelimiterAt(String value, int index) throws Exception  {
      insertDelimiterAt(new SchemaString(value), index);
   }

 /***********************************************************************
  * replaceDelimiterAt()
  * Replaces a SchemaString value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceDelimiterAt(SchemaString value, int index) {
      replaceDomChildAt(Attribute, null, "Delimiter", index, value.toString());
   }

   /* Constructs and replaces a new Delimiter object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceDelimiterAt(String value, int index) throws Exception  {
      replaceDelimiterAt(new SchemaString(value), index);
   }

 /***********************************************************************
  * getBreakMinCount()
  * Returns the minimum number of times the Break element must appear.
  **********************************************************************/
   public int getBreakMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Break may appear any number of times, including none.
      return 0;
   }

 /***********************************************************************
  * getBreakMaxCount()
  * Returns the maximum number of times the Break element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getBreakMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return Integer.MAX_VALUE; // unbounded
   }

 /***********************************************************************
  * getBreakCount()
  * Returns the total number of Break elements.
  **********************************************************************/
   public int getBreakCount() {
      return getDomChildCount(Element, null, "Break");
   }

 /***********************************************************************
  * hasBreak()
  * Indicates whether there is at least one existing Break element.
  **********************************************************************/
   public boolean hasBreak() {
      return hasDomChild(Element, null, "Break");
   }

 /***********************************************************************
  * getBreakAt()
  * Returns the BreakType element at given index.
  * Index is 0-based.
  **********************************************************************/
   public BreakType getBreakAt(int index) throws Exception{
      // Passes the Break element itself, not its text, to BreakType.
      return new BreakType(getDomChildAt(Element,null, "Break", index));
   }

   public BreakType getBreak() throws Exception {
      // Returns only the first of possibly many Breaks. Use getBreakAt with 0 to getBreakCount() -
      // 1 for the rest.
      return getBreakAt(0);
   }

 /***********************************************************************
  * removeBreakAt()
  * Removes an existing Break given an index.
  **********************************************************************/
   public void removeBreakAt(int index) {
      removeDomChildAt(Element, null, "Break", index);
   }

   public void removeBreak() {
      // Removing at 0 repeatedly is required. Removing by rising index would skip every other
      // Break as the indices shift.
      while(hasBreak()) {
         removeBreakAt(0);
      }
   }

 /***********************************************************************
  * addBreak()
  * Creates a new Break element given a BreakType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addBreak(BreakType value) {
      // Takes the BreakType object itself; there is no String overload for this element-typed
      // child.
      appendDomElement( null, "Break", value);
   }

 /***********************************************************************
  * insertBreakAt()
  * Inserts a new BreakType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertBreakAt(BreakType value, int index) {
      // The index counts only Break children, not the other children of the sentence.
      insertDomElementAt(null, "Break", index, value);
   }

 /***********************************************************************
  * replaceBreakAt()
  * Replaces a BreakType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceBreakAt(BreakType value, int index) {
      replaceDomElementAt(null, "Break", index, value);
   }

 /***********************************************************************
  * getEmphasisMinCount()
  * Returns the minimum number of times the Emphasis element must appear.
  **********************************************************************/
   public int getEmphasisMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Emphasis may appear any number of times, including none.
      return 0;
   }

 /***********************************************************************
  * getEmphasisMaxCount()
  * Returns the maximum number of times the Emphasis element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getEmphasisMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return Integer.MAX_VALUE; // unbounded
   }

 /***********************************************************************
  * getEmphasisCount()
  * Returns the total number of Emphasis elements.
  **********************************************************************/
   public int getEmphasisCount() {
      return getDomChildCount(Element, null, "Emphasis");
   }

 /***********************************************************************
  * hasEmphasis()
  * Indicates whether there is at least one existing Emphasis element.
  **********************************************************************/
   public boolean hasEmphasis() {
      return hasDomChild(Element, null, "Emphasis");
   }

 /***********************************************************************
  * getEmphasisAt()
  * Returns the EmphasisType element at given index.
  * Index is 0-based.
  **********************************************************************/
   public EmphasisType getEmphasisAt(int index) throws Exception{
      // Passes the Emphasis element itself to EmphasisType.
      return new EmphasisType(getDomChildAt(Element,null, "Emphasis", index));
   }

   public EmphasisType getEmphasis() throws Exception {
      // Returns only the first Emphasis; the others need getEmphasisAt.
      return getEmphasisAt(0);
   }

 /***********************************************************************
  * removeEmphasisAt()
  * Removes an existing Emphasis given an index.
  **********************************************************************/
   public void removeEmphasisAt(int index) {
      removeDomChildAt(Element, null, "Emphasis", index);
   }

   public void removeEmphasis() {
      // Removes at index 0 until hasEmphasis is false, so shifting indices cannot cause children
      // to be skipped.
      while(hasEmphasis()) {
         removeEmphasisAt(0);
      }
   }

 /***********************************************************************
  * addEmphasis()
  * Creates a new Emphasis element given a EmphasisType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addEmphasis(EmphasisType value) {
      // Appends after existing Emphasis children; no upper bound applies.
      appendDomElement( null, "Emphasis", value);
   }

 /***********************************************************************
  * insertEmphasisAt()
  * Inserts a new EmphasisType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertEmphasisAt(EmphasisType value, int index) {
      // The index counts only Emphasis children.
      insertDomElementAt(null, "Emphasis", index, value);
   }

 /***********************************************************************
  * replaceEmphasisAt()
  * Replaces a EmphasisType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceEmphasisAt(EmphasisType value, int index) {
      replaceDomElementAt(null, "Emphasis", index, value);
   }

 /***********************************************************************
  * getWordMinCount()
  * Returns the minimum number of times the Word element must appear.
  **********************************************************************/
   public int getWordMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Word may appear any number of times, including none.
      return 0;
   }

 /***********************************************************************
  * getWordMaxCount()
  * Returns the maximum number of times the Word element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getWordMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return Integer.MAX_VALUE; // unbounded
   }

 /***********************************************************************
  * getWordCount()
  * Returns the total number of Word elements.
  **********************************************************************/
   public int getWordCount() {
      return getDomChildCount(Element, null, "Word");
   }

 /***********************************************************************
  * hasWord()
  * Indicates whether there is at least one existing Word element.
  **********************************************************************/
   public boolean hasWord() {
      return hasDomChild(Element, null, "Word");
   }

 /***********************************************************************
  * getWordAt()
  * Returns the WordType element at given index.
  * Index is 0-based.
  **********************************************************************/
   public WordType getWordAt(int index) throws Exception{
      // Passes the Word element itself to WordType.
      return new WordType(getDomChildAt(Element,null, "Word", index));
   }

   public WordType getWord() throws Exception {
      // Returns only the first Word; iterate with getWordAt up to getWordCount() - 1 for all of
      // them.
      return getWordAt(0);
   }

 /***********************************************************************
  * removeWordAt()
  * Removes an existing Word given an index.
  **********************************************************************/
   public void removeWordAt(int index) {
      removeDomChildAt(Element, null, "Word", index);
   }

   public void removeWord() {
      // Removes at index 0 until no Word remains; removing by rising index would skip children.
      while(hasWord()) {
         removeWordAt(0);
      }
   }

 /***********************************************************************
  * addWord()
  * Creates a new Word element given a WordType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addWord(WordType value) {
      // Appends after existing Word children; no upper bound applies.
      appendDomElement( null, "Word", value);
   }

 /***********************************************************************
  * insertWordAt()
  * Inserts a new WordType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertWordAt(WordType value, int index) {
      // The index counts only Word children.
      insertDomElementAt(null, "Word", index, value);
   }

 /***********************************************************************
  * replaceWordAt()
  * Replaces a WordType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceWordAt(WordType value, int index) {
      replaceDomElementAt(null, "Word", index, value);
   }
}
