package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Binding for the SS_OUT element and its children Language, OutputAudioFormat and Voice. Language
 * is held as element text and looked up with first argument Attribute. OutputAudioFormat and Voice
 * are element-typed and looked up with Element. Every accessor for a child name uses the same value that
 * adjustPrefix uses for it.
 */
public class SS_OUTType extends Node {
   public SS_OUTType() {}

   /** Used by framework methods for instantiating a new SS_OUTType object with the given node. */
   public SS_OUTType(SS_OUTType node) { super(node); }

   /** Used by framework methods for instantiating SS_OUTType objects with the given node. */
   public SS_OUTType(org.w3c.dom.Node node) { super(node); }

   /** Creates a SS_OUTType for the given document. */
   public SS_OUTType(Document doc) { super(doc); }

   /**
    * Applies the namespace prefix to the children one name at a time: all Language children first,
    * then OutputAudioFormat, then Voice. This is not document order.
    */
   public void adjustPrefix() {
      org.w3c.dom.Node tmpNode = null;
      int kind;
      int cnt;
      int i;

      // Language is read as text (see getLanguageAt), so its node is not prefixed itself and
      // nothing below it is visited.
      kind = Attribute;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Language");
      // The count is taken once, before the loop; with no matching children the loop does not run.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Language", i);
         internalAdjustPrefix(tmpNode, false); // false -> do not apply prefix to node itself
      }

      // The element-typed children follow. Each one gets the prefix on its own node, and then its
      // own type's adjustPrefix descends into it.
      kind = Element;

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "OutputAudioFormat");
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "OutputAudioFormat", i);
         internalAdjustPrefix(tmpNode, true); // true -> apply prefix to node itself
             // Runs after internalAdjustPrefix, so the element is handled before its children.
             new AudioFormatType(tmpNode).adjustPrefix();
      }

      // modify namespace prefix of child elements
      cnt =  getDomChildCount(kind, null, "Voice");
      // Voice is optional, so this loop may run zero times.
      for ( i = 0; i < cnt; i++) {
         tmpNode = getDomChildAt(kind, null, "Voice", i);
         internalAdjustPrefix(tmpNode, true); // true -> apply prefix to node itself
             new VoiceType(tmpNode).adjustPrefix();
      }
   }

 /***********************************************************************
  * getLanguageMinCount()
  * Returns the minimum number of times the Language element must appear.
  **********************************************************************/
   public int getLanguageMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Language is required exactly once: min and max are both 1.
      return 1;
   }

 /***********************************************************************
  * getLanguageMaxCount()
  * Returns the maximum number of times the Language element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getLanguageMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      // addLanguage and insertLanguageAt do not check this bound.
      return 1;
   }

 /***********************************************************************
  * getLanguageCount()
  * Returns the total number of Language elements.
  **********************************************************************/
   public int getLanguageCount() {
      return getDomChildCount(Attribute, null, "Language");
   }

 /***********************************************************************
  * hasLanguage()
  * Indicates whether there is at least one existing Language element.
  **********************************************************************/
   public boolean hasLanguage() {
      return hasDomChild(Attribute, null, "Language");
   }

 /***********************************************************************
  * getLanguageAt()
  * Return the LanguageSourceTargetType value at given index.
  * Index is 0-based.
  **********************************************************************/
   public LanguageSourceTargetType getLanguageAt(int index) throws Exception{
      // Reads the text of the chosen Language child and parses it into a LanguageSourceTargetType;
      // any exception from that constructor propagates.
      return new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute,null, "Language", index )));
   }

   public LanguageSourceTargetType getLanguage() throws Exception {
      // Returns only the first Language; with a max of 1 it is the only one.
      return getLanguageAt(0);
   }

 /***********************************************************************
  * removeLanguageAt()
  * Removes an existing Language given an index.
  **********************************************************************/
   public void removeLanguageAt(int index) {
      removeDomChildAt(Attribute, null, "Language", index);
   }

   public void removeLanguage() {
      // Always removes index 0, because each removal shifts the later ones down. The loop ends
      // once hasLanguage is false, and does nothing when there is none.
      while(hasLanguage()) {
         removeLanguageAt(0);
      }
   }

 /***********************************************************************
  * addLanguage()
  * Creates a new Language element given a LanguageSourceTargetType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addLanguage(LanguageSourceTargetType value) {
      // Stores the value's string form as the element text; a null value throws
      // NullPointerException. A second call appends a second Language.
      appendDomChild(Attribute, null, "Language", value.toString());
   }

   /* Constructs and adds a new Language object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void addLanguage(String value) throws Exception  {
      // The string is parsed before anything is appended, so a rejected value leaves the document
      // unchanged.
      addLanguage(new LanguageSourceTargetType(value));
   }

 /***********************************************************************
  * insertLanguageAt()
  * Inserts a new LanguageSourceTargetType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertLanguageAt(LanguageSourceTargetType value, int index) {
      // The index counts only Language children, and the text is stored as in addLanguage.
      insertDomChildAt(Attribute, null, "Language", index, value.toString());
   }

   /* Constructs and inserts a new Language object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void insertLanguageAt(String value, int index) throws Exception  {
      insertLanguageAt(new LanguageSourceTargetType(value), index);
   }

 /***********************************************************************
  * replaceLanguageAt()
  * Replaces a LanguageSourceTargetType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceLanguageAt(LanguageSourceTargetType value, int index) {
      // Only the text of the existing child is replaced, using the value's string form.
      replaceDomChildAt(Attribute, null, "Language", index, value.toString());
   }

   /* Constructs and replaces a new Language object using the value given.
      <br><br>NOTE: throws an exception if the value is not acceptable. */
   public void replaceLanguageAt(String value, int index) throws Exception  {
      replaceLanguageAt(new LanguageSourceTargetType(value), index);
   }

 /***********************************************************************
  * getOutputAudioFormatMinCount()
  * Returns the minimum number of times the OutputAudioFormat element must appear.
  **********************************************************************/
   public int getOutputAudioFormatMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // OutputAudioFormat is required exactly once.
      return 1;
   }

 /***********************************************************************
  * getOutputAudioFormatMaxCount()
  * Returns the maximum number of times the OutputAudioFormat element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getOutputAudioFormatMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getOutputAudioFormatCount()
  * Returns the total number of OutputAudioFormat elements.
  **********************************************************************/
   public int getOutputAudioFormatCount() {
      return getDomChildCount(Element, null, "OutputAudioFormat");
   }

 /***********************************************************************
  * hasOutputAudioFormat()
  * Indicates whether there is at least one existing OutputAudioFormat element.
  **********************************************************************/
   public boolean hasOutputAudioFormat() {
      return hasDomChild(Element, null, "OutputAudioFormat");
   }

 /***********************************************************************
  * getOutputAudioFormatAt()
  * Returns the AudioFormatType element at given index.
  * Index is 0-based.
  **********************************************************************/
   public AudioFormatType getOutputAudioFormatAt(int index) throws Exception{
      // Passes the child element itself, not its text, to AudioFormatType, unlike getLanguageAt.
      return new AudioFormatType(getDomChildAt(Element,null, "OutputAudioFormat", index));
   }

   public AudioFormatType getOutputAudioFormat() throws Exception {
      // Returns only the first OutputAudioFormat; with a max of 1 it is the only one.
      return getOutputAudioFormatAt(0);
   }

 /***********************************************************************
  * removeOutputAudioFormatAt()
  * Removes an existing OutputAudioFormat given an index.
  **********************************************************************/
   public void removeOutputAudioFormatAt(int index) {
      removeDomChildAt(Element, null, "OutputAudioFormat", index);
   }

   public void removeOutputAudioFormat() {
      // Removes at index 0 until none are left, because indices shift after each removal.
      while(hasOutputAudioFormat()) {
         removeOutputAudioFormatAt(0);
      }
   }

 /***********************************************************************
  * addOutputAudioFormat()
  * Creates a new OutputAudioFormat element given a AudioFormatType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addOutputAudioFormat(AudioFormatType value) {
      // Takes the AudioFormatType object rather than its string form. There is no String overload
      // for this element-typed child.
      appendDomElement( null, "OutputAudioFormat", value);
   }

 /***********************************************************************
  * insertOutputAudioFormatAt()
  * Inserts a new AudioFormatType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertOutputAudioFormatAt(AudioFormatType value, int index) {
      insertDomElementAt(null, "OutputAudioFormat", index, value);
   }

 /***********************************************************************
  * replaceOutputAudioFormatAt()
  * Replaces a AudioFormatType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceOutputAudioFormatAt(AudioFormatType value, int index) {
      replaceDomElementAt(null, "OutputAudioFormat", index, value);
   }

 /***********************************************************************
  * getVoiceMinCount()
  * Returns the minimum number of times the Voice element must appear.
  **********************************************************************/
   public int getVoiceMinCount() {  // Returns the minOccurs value. Returns 0 if minOccurs is not defined.
      // Voice is optional: zero or one.
      return 0;
   }

 /***********************************************************************
  * getVoiceMaxCount()
  * Returns the maximum number of times the Voice element can appear.
  * Returns infinite max number of occurences is unbounded.
  **********************************************************************/
   public int getVoiceMaxCount(){  // Returns the maxOccurs value. Returns infinite max number of occurences is unbounded.
      return 1;
   }

 /***********************************************************************
  * getVoiceCount()
  * Returns the total number of Voice elements.
  **********************************************************************/
   public int getVoiceCount() {
      return getDomChildCount(Element, null, "Voice");
   }

 /***********************************************************************
  * hasVoice()
  * Indicates whether there is at least one existing Voice element.
  **********************************************************************/
   public boolean hasVoice() {
      return hasDomChild(Element, null, "Voice");
   }

 /***********************************************************************
  * getVoiceAt()
  * Returns the VoiceType element at given index.
  * Index is 0-based.
  **********************************************************************/
   public VoiceType getVoiceAt(int index) throws Exception{
      return new VoiceType(getDomChildAt(Element,null, "Voice", index));
   }

   public VoiceType getVoice() throws Exception {
      // Voice may be absent (min 0), so check hasVoice before relying on this.
      return getVoiceAt(0);
   }

 /***********************************************************************
  * removeVoiceAt()
  * Removes an existing Voice given an index.
  **********************************************************************/
   public void removeVoiceAt(int index) {
      removeDomChildAt(Element, null, "Voice", index);
   }

   public void removeVoice() {
      // Removes at index 0 until hasVoice is false; this does nothing when Voice is absent.
      while(hasVoice()) {
         removeVoiceAt(0);
      }
   }

 /***********************************************************************
  * addVoice()
  * Creates a new Voice element given a VoiceType value to be appended as the
  * last child element.
  **********************************************************************/
   public void addVoice(VoiceType value) {
      // Nothing here checks getVoiceMaxCount, so a second call appends a second Voice.
      appendDomElement( null, "Voice", value);
   }

 /***********************************************************************
  * insertVoiceAt()
  * Inserts a new VoiceType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void insertVoiceAt(VoiceType value, int index) {
      insertDomElementAt(null, "Voice", index, value);
   }

 /***********************************************************************
  * replaceVoiceAt()
  * Replaces a VoiceType value at a given index.
  * Index is 0-based.
  **********************************************************************/
   public void replaceVoiceAt(VoiceType value, int index) {
      replaceDomElementAt(null, "Voice", index, value);
   }
}
