package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaInt;
import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

/**
 * Node wrapper for the "Engine" element, describing an individual engine.
 */
public class EngineType extends Node {
  /** Constructor */
  public EngineType() {
    super();
  }

  /** Constructor */
  public EngineType(EngineType node) {
    super(node);
  }

  /** Constructor. */

  public EngineType(org.w3c.dom.Node node) {
    super(node);
  }

  /** Constructor. */

  public EngineType(Document doc) {
    super(doc);
  }

  /** Call this function before you send the DOM tree to the serializer. */

  public void adjustPrefix() {
    // Every child group of this element is visited here in turn. The flag passed to
    // internalAdjustPrefix is false for the groups looked up with kind 0 (Service through
    // RouteStep) and true for those looked up with kind 1 (Notification through Task). A member
    // added to this class must also be added here, using the same kind and flag as its accessors,
    // or this method never reaches it before serialization.
    int count;
    org.w3c.dom.Node tmpNode;
    count = getDomChildCount(Attribute, null, "Service");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "Service", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "Number");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "Number", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "Organization");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "Organization", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "SourceLanguage");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "SourceLanguage", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "TargetLanguage");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "TargetLanguage", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "Domain");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "Domain", i);
      internalAdjustPrefix(tmpNode, false);
    }
    count = getDomChildCount(Attribute, null, "RouteStep");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Attribute, null, "RouteStep", i);
      internalAdjustPrefix(tmpNode, false);
    }
    // From here on the lookups use kind 1 instead of 0. This matches the kind used by the count,
    // get and remove methods of these members, so the same children are found in both places.
    count = getDomChildCount(Element, null, "Notification");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "Notification", i);
      internalAdjustPrefix(tmpNode, true);
      // The nested wrapper's own adjustPrefix is what reaches the children inside each
      // Notification element. Without this call this method only passes the Notification node
      // itself to internalAdjustPrefix and never touches anything below it.
      new NotificationType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "Model");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "Model", i);
      internalAdjustPrefix(tmpNode, true);
      // As with Notification, each Model element is wrapped in place so that its own children are
      // visited too.
      new EngineModelType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "InputTextFormat");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "InputTextFormat", i);
      internalAdjustPrefix(tmpNode, true);
      new TextFormatType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "InputAudioFormat");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "InputAudioFormat", i);
      internalAdjustPrefix(tmpNode, true);
      new AudioFormatType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "OutputTextFormat");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "OutputTextFormat", i);
      internalAdjustPrefix(tmpNode, true);
      new TextFormatType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "OutputAudioFormat");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "OutputAudioFormat", i);
      internalAdjustPrefix(tmpNode, true);
      new AudioFormatType(tmpNode).adjustPrefix();
    }
    count = getDomChildCount(Element, null, "Task");
    for (int i = 0; i < count; ++i) {
      tmpNode = getDomChildAt(Element, null, "Task", i);
      // Task is looked up with kind 1 like the element groups above it, yet it gets no nested
      // adjustPrefix call. Its accessors read and write it only as text through TaskType, never as
      // a wrapped node.
      internalAdjustPrefix(tmpNode, true);
    }
  }

  /**
   * Return the minimum number of "Service" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getServiceMinCount() {
    // Service is the only member with a minimum of 1, and because its maximum is also 1, a
    // complete Engine element holds exactly one Service. addService does not consult these limits
    // itself, so compare getServiceCount() against them before serializing.
    return 1;
  }

  /**
   * Return the maximum number of "Service" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getServiceMaxCount() {
    return 1;
  }

  /**
   * Return the number of "Service" which occur inside this node.
   * @return number of occurrence
   */

  public int      getServiceCount() {
    // A complete element gives 1 here. A value of 0 or 2 is outside getServiceMinCount() and
    // getServiceMaxCount().
    return (getDomChildCount(Attribute, null, "Service"));
  }

  /**
   * Return true if the number of "Service" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasService() {
    return hasDomChild(Attribute, null, "Service");
  }

  /**
   * Get the i-th "Service" child.
   * @param i index
   * @return node
   */

  public SchemaString getServiceAt(int i) throws Exception {
    // The result is built from the child's text, not from the DOM node. To store a different
    // value, call replaceServiceAt.
    return (new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Service", i))));
  }

  /**
   * Get the first"Service"  child.
   * @return node
   */

  public SchemaString getService() throws Exception {
    // This reads index 0, so it depends on a Service child being present. The minimum of 1 makes
    // that true for a complete element, but on a tree still being built, check hasService() first.
    return getServiceAt(0);
  }

  /** 
   * Remove the i-th "Service" child.
   * @param i index
   */

  public void     removeServiceAt(int i) {
    removeDomChildAt(Attribute, null, "Service", i);
  }

  /**
   * Remove all "Service" children.
   */

  public void     removeService() {
    // This always removes index 0 because the indexes of the later Service children drop after
    // each removal, so stepping i upward would skip some of them. With three children the loop
    // removes index 0 three times and stops once hasService() is false. With none it does nothing.
    while (hasService()) {
      removeServiceAt(0);
    }
  }

  /** 
   * Append a new "Service" child.
   * @param value a new node to be appended
   */

  public void addService(SchemaString value) {
    // What is stored is value.toString() as the child's text. appendDomChild receives only that
    // string, not the SchemaString object.
    appendDomChild(Attribute, null, "Service", value.toString());
  }

  /** 
   * Append a new "Service" child.
   * @param value a new node to be appended
   */

  public void addService(String value)
  throws Exception {
    // The SchemaString is built before addService(SchemaString) runs. If its constructor throws,
    // nothing has been appended.
    addService(new SchemaString(value));
  }

  /** 
   * Insert a new "Service" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertServiceAt(
  SchemaString value, int i) {
    insertDomChildAt(Attribute, null, "Service", i, value.toString());
  }

  /** 
   * Insert a new "Service" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertServiceAt(
  String value, int i) throws Exception {
    // The conversion happens before the insert, so if it fails, the tree is left unchanged.
    insertServiceAt(new SchemaString(value), i);
  }

  /** 
   * Replace i-th "Service" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceServiceAt(
  SchemaString value, int i) {
    replaceDomChildAt(Attribute, null, "Service", i, value.toString());
  }

  /** 
   * Replace i-th "Service" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceServiceAt(
  String value, int i) throws Exception {
    // The String is converted before the replace call. If the conversion fails, the existing child
    // at i stays as it was.
    replaceServiceAt(new SchemaString(value), i);
  }

  /**
   * Return the minimum number of "Number" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getNumberMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Number" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getNumberMaxCount() {
    return 1;
  }

  /**
   * Return the number of "Number" which occur inside this node.
   * @return number of occurrence
   */

  public int      getNumberCount() {
    return (getDomChildCount(Attribute, null, "Number"));
  }

  /**
   * Return true if the number of "Number" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasNumber() {
    return hasDomChild(Attribute, null, "Number");
  }

  /**
   * Get the i-th "Number" child.
   * @param i index
   * @return node
   */

  public SchemaInt getNumberAt(int i) throws Exception {
    // Number text is parsed through SchemaInt on every call. If SchemaInt rejects the stored text,
    // the failure comes out of this getter as its declared Exception.
    return (new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "Number", i))));
  }

  /**
   * Get the first"Number"  child.
   * @return node
   */

  public SchemaInt getNumber() throws Exception {
    // Number is optional (minimum 0), so check hasNumber() before reading index 0.
    return getNumberAt(0);
  }

  /** 
   * Remove the i-th "Number" child.
   * @param i index
   */

  public void     removeNumberAt(int i) {
    removeDomChildAt(Attribute, null, "Number", i);
  }

  /**
   * Remove all "Number" children.
   */

  public void     removeNumber() {
    // This removes index 0 until hasNumber() is false. Given the maximum of 1, this is normally a
    // single pass, but the loop also clears any extra Number children.
    while (hasNumber()) {
      removeNumberAt(0);
    }
  }

  /** 
   * Append a new "Number" child.
   * @param value a new node to be appended
   */

  public void addNumber(SchemaInt value) {
    appendDomChild(Attribute, null, "Number", value.toString());
  }

  /** 
   * Append a new "Number" child.
   * @param value a new node to be appended
   */

  public void addNumber(String value)
  throws Exception {
    // The String becomes a SchemaInt first, so a value that SchemaInt rejects fails here before
    // the tree is changed. What gets stored is that SchemaInt's toString(), not the raw argument.
    addNumber(new SchemaInt(value));
  }

  /** 
   * Insert a new "Number" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertNumberAt(
  SchemaInt value, int i) {
    insertDomChildAt(Attribute, null, "Number", i, value.toString());
  }

  /** 
   * Insert a new "Number" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertNumberAt(
  String value, int i) throws Exception {
    insertNumberAt(new SchemaInt(value), i);
  }

  /** 
   * Replace i-th "Number" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceNumberAt(
  SchemaInt value, int i) {
    replaceDomChildAt(Attribute, null, "Number", i, value.toString());
  }

  /** 
   * Replace i-th "Number" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceNumberAt(
  String value, int i) throws Exception {
    // The replacement is parsed before the old value is touched. A rejected value therefore leaves
    // Number i as it was.
    replaceNumberAt(new SchemaInt(value), i);
  }

  /**
   * Return the minimum number of "Organization" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getOrganizationMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Organization" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getOrganizationMaxCount() {
    return 1;
  }

  /**
   * Return the number of "Organization" which occur inside this node.
   * @return number of occurrence
   */

  public int      getOrganizationCount() {
    return (getDomChildCount(Attribute, null, "Organization"));
  }

  /**
   * Return true if the number of "Organization" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasOrganization() {
    return hasDomChild(Attribute, null, "Organization");
  }

  /**
   * Get the i-th "Organization" child.
   * @param i index
   * @return node
   */

  public SchemaString getOrganizationAt(int i) throws Exception {
    return (new SchemaString(getDomNodeValue(getDomChildAt(Attribute, null, "Organization", i))));
  }

  /**
   * Get the first"Organization"  child.
   * @return node
   */

  public SchemaString getOrganization() throws Exception {
    // Organization is optional (minimum 0), so this first-child read needs hasOrganization() to be
    // true.
    return getOrganizationAt(0);
  }

  /** 
   * Remove the i-th "Organization" child.
   * @param i index
   */

  public void     removeOrganizationAt(int i) {
    removeDomChildAt(Attribute, null, "Organization", i);
  }

  /**
   * Remove all "Organization" children.
   */

  public void     removeOrganization() {
    while (hasOrganization()) {
      removeOrganizationAt(0);
    }
  }

  /** 
   * Append a new "Organization" child.
   * @param value a new node to be appended
   */

  public void addOrganization(SchemaString value) {
    appendDomChild(Attribute, null, "Organization", value.toString());
  }

  /** 
   * Append a new "Organization" child.
   * @param value a new node to be appended
   */

  public void addOrganization(String value)
  throws Exception {
    addOrganization(new SchemaString(value));
  }

  /** 
   * Insert a new "Organization" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertOrganizationAt(
  SchemaString value, int i) {
    insertDomChildAt(Attribute, null, "Organization", i, value.toString());
  }

  /** 
   * Insert a new "Organization" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertOrganizationAt(
  String value, int i) throws Exception {
    insertOrganizationAt(new SchemaString(value), i);
  }

  /** 
   * Replace i-th "Organization" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceOrganizationAt(
  SchemaString value, int i) {
    replaceDomChildAt(Attribute, null, "Organization", i, value.toString());
  }

  /** 
   * Replace i-th "Organization" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceOrganizationAt(
  String value, int i) throws Exception {
    replaceOrganizationAt(new SchemaString(value), i);
  }

  /**
   * Return the minimum number of "SourceLanguage" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getSourceLanguageMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "SourceLanguage" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getSourceLanguageMaxCount() {
    return 1;
  }

  /**
   * Return the number of "SourceLanguage" which occur inside this node.
   * @return number of occurrence
   */

  public int      getSourceLanguageCount() {
    return (getDomChildCount(Attribute, null, "SourceLanguage"));
  }

  /**
   * Return true if the number of "SourceLanguage" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasSourceLanguage() {
    return hasDomChild(Attribute, null, "SourceLanguage");
  }

  /**
   * Get the i-th "SourceLanguage" child.
   * @param i index
   * @return node
   */

  public LanguageSourceTargetType getSourceLanguageAt(int i) throws Exception {
    // SourceLanguage and TargetLanguage share the LanguageSourceTargetType wrapper. The value is
    // rebuilt from the child's text on every call, not taken from the node.
    return (new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "SourceLanguage", i))));
  }

  /**
   * Get the first"SourceLanguage"  child.
   * @return node
   */

  public LanguageSourceTargetType getSourceLanguage() throws Exception {
    return getSourceLanguageAt(0);
  }

  /** 
   * Remove the i-th "SourceLanguage" child.
   * @param i index
   */

  public void     removeSourceLanguageAt(int i) {
    removeDomChildAt(Attribute, null, "SourceLanguage", i);
  }

  /**
   * Remove all "SourceLanguage" children.
   */

  public void     removeSourceLanguage() {
    while (hasSourceLanguage()) {
      removeSourceLanguageAt(0);
    }
  }

  /** 
   * Append a new "SourceLanguage" child.
   * @param value a new node to be appended
   */

  public void addSourceLanguage(LanguageSourceTargetType value) {
    appendDomChild(Attribute, null, "SourceLanguage", value.toString());
  }

  /** 
   * Append a new "SourceLanguage" child.
   * @param value a new node to be appended
   */

  public void addSourceLanguage(String value)
  throws Exception {
    // The LanguageSourceTargetType is built from the String before appending. A failure in its
    // constructor therefore leaves the tree unchanged.
    addSourceLanguage(new LanguageSourceTargetType(value));
  }

  /** 
   * Insert a new "SourceLanguage" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertSourceLanguageAt(
  LanguageSourceTargetType value, int i) {
    insertDomChildAt(Attribute, null, "SourceLanguage", i, value.toString());
  }

  /** 
   * Insert a new "SourceLanguage" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertSourceLanguageAt(
  String value, int i) throws Exception {
    insertSourceLanguageAt(new LanguageSourceTargetType(value), i);
  }

  /** 
   * Replace i-th "SourceLanguage" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceSourceLanguageAt(
  LanguageSourceTargetType value, int i) {
    replaceDomChildAt(Attribute, null, "SourceLanguage", i, value.toString());
  }

  /** 
   * Replace i-th "SourceLanguage" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceSourceLanguageAt(
  String value, int i) throws Exception {
    replaceSourceLanguageAt(new LanguageSourceTargetType(value), i);
  }

  /**
   * Return the minimum number of "TargetLanguage" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getTargetLanguageMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "TargetLanguage" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getTargetLanguageMaxCount() {
    return 1;
  }

  /**
   * Return the number of "TargetLanguage" which occur inside this node.
   * @return number of occurrence
   */

  public int      getTargetLanguageCount() {
    return (getDomChildCount(Attribute, null, "TargetLanguage"));
  }

  /**
   * Return true if the number of "TargetLanguage" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasTargetLanguage() {
    return hasDomChild(Attribute, null, "TargetLanguage");
  }

  /**
   * Get the i-th "TargetLanguage" child.
   * @param i index
   * @return node
   */

  public LanguageSourceTargetType getTargetLanguageAt(int i) throws Exception {
    // This is the same text-based read as getSourceLanguageAt, only under the "TargetLanguage"
    // name.
    return (new LanguageSourceTargetType(getDomNodeValue(getDomChildAt(Attribute, null, "TargetLanguage", i))));
  }

  /**
   * Get the first"TargetLanguage"  child.
   * @return node
   */

  public LanguageSourceTargetType getTargetLanguage() throws Exception {
    return getTargetLanguageAt(0);
  }

  /** 
   * Remove the i-th "TargetLanguage" child.
   * @param i index
   */

  public void     removeTargetLanguageAt(int i) {
    removeDomChildAt(Attribute, null, "TargetLanguage", i);
  }

  /**
   * Remove all "TargetLanguage" children.
   */

  public void     removeTargetLanguage() {
    while (hasTargetLanguage()) {
      removeTargetLanguageAt(0);
    }
  }

  /** 
   * Append a new "TargetLanguage" child.
   * @param value a new node to be appended
   */

  public void addTargetLanguage(LanguageSourceTargetType value) {
    appendDomChild(Attribute, null, "TargetLanguage", value.toString());
  }

  /** 
   * Append a new "TargetLanguage" child.
   * @param value a new node to be appended
   */

  public void addTargetLanguage(String value)
  throws Exception {
    // The conversion comes before the append, so if LanguageSourceTargetType rejects the value, no
    // child is added.
    addTargetLanguage(new LanguageSourceTargetType(value));
  }

  /** 
   * Insert a new "TargetLanguage" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertTargetLanguageAt(
  LanguageSourceTargetType value, int i) {
    insertDomChildAt(Attribute, null, "TargetLanguage", i, value.toString());
  }

  /** 
   * Insert a new "TargetLanguage" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertTargetLanguageAt(
  String value, int i) throws Exception {
    insertTargetLanguageAt(new LanguageSourceTargetType(value), i);
  }

  /** 
   * Replace i-th "TargetLanguage" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceTargetLanguageAt(
  LanguageSourceTargetType value, int i) {
    replaceDomChildAt(Attribute, null, "TargetLanguage", i, value.toString());
  }

  /** 
   * Replace i-th "TargetLanguage" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceTargetLanguageAt(
  String value, int i) throws Exception {
    replaceTargetLanguageAt(new LanguageSourceTargetType(value), i);
  }

  /**
   * Return the minimum number of "Domain" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getDomainMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Domain" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getDomainMaxCount() {
    return 1;
  }

  /**
   * Return the number of "Domain" which occur inside this node.
   * @return number of occurrence
   */

  public int      getDomainCount() {
    return (getDomChildCount(Attribute, null, "Domain"));
  }

  /**
   * Return true if the number of "Domain" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasDomain() {
    return hasDomChild(Attribute, null, "Domain");
  }

  /**
   * Get the i-th "Domain" child.
   * @param i index
   * @return node
   */

  public DomainType getDomainAt(int i) throws Exception {
    // DomainType is built from the child's text, like the other kind-0 members. This differs from
    // Notification and Model, which wrap the node itself.
    return (new DomainType(getDomNodeValue(getDomChildAt(Attribute, null, "Domain", i))));
  }

  /**
   * Get the first"Domain"  child.
   * @return node
   */

  public DomainType getDomain() throws Exception {
    return getDomainAt(0);
  }

  /** 
   * Remove the i-th "Domain" child.
   * @param i index
   */

  public void     removeDomainAt(int i) {
    removeDomChildAt(Attribute, null, "Domain", i);
  }

  /**
   * Remove all "Domain" children.
   */

  public void     removeDomain() {
    while (hasDomain()) {
      removeDomainAt(0);
    }
  }

  /** 
   * Append a new "Domain" child.
   * @param value a new node to be appended
   */

  public void addDomain(DomainType value) {
    appendDomChild(Attribute, null, "Domain", value.toString());
  }

  /** 
   * Append a new "Domain" child.
   * @param value a new node to be appended
   */

  public void addDomain(String value)
  throws Exception {
    // The DomainType is constructed before anything is appended, so a failing conversion adds
    // nothing.
    addDomain(new DomainType(value));
  }

  /** 
   * Insert a new "Domain" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertDomainAt(
  DomainType value, int i) {
    insertDomChildAt(Attribute, null, "Domain", i, value.toString());
  }

  /** 
   * Insert a new "Domain" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertDomainAt(
  String value, int i) throws Exception {
    insertDomainAt(new DomainType(value), i);
  }

  /** 
   * Replace i-th "Domain" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceDomainAt(
  DomainType value, int i) {
    replaceDomChildAt(Attribute, null, "Domain", i, value.toString());
  }

  /** 
   * Replace i-th "Domain" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceDomainAt(
  String value, int i) throws Exception {
    replaceDomainAt(new DomainType(value), i);
  }

  /**
   * Return the minimum number of "RouteStep" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getRouteStepMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "RouteStep" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getRouteStepMaxCount() {
    return 1;
  }

  /**
   * Return the number of "RouteStep" which occur inside this node.
   * @return number of occurrence
   */

  public int      getRouteStepCount() {
    return (getDomChildCount(Attribute, null, "RouteStep"));
  }

  /**
   * Return true if the number of "RouteStep" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasRouteStep() {
    return hasDomChild(Attribute, null, "RouteStep");
  }

  /**
   * Get the i-th "RouteStep" child.
   * @param i index
   * @return node
   */

  public SchemaInt getRouteStepAt(int i) throws Exception {
    // RouteStep is read as a SchemaInt, so its text goes through the same parsing as Number.
    return (new SchemaInt(getDomNodeValue(getDomChildAt(Attribute, null, "RouteStep", i))));
  }

  /**
   * Get the first"RouteStep"  child.
   * @return node
   */

  public SchemaInt getRouteStep() throws Exception {
    return getRouteStepAt(0);
  }

  /** 
   * Remove the i-th "RouteStep" child.
   * @param i index
   */

  public void     removeRouteStepAt(int i) {
    removeDomChildAt(Attribute, null, "RouteStep", i);
  }

  /**
   * Remove all "RouteStep" children.
   */

  public void     removeRouteStep() {
    while (hasRouteStep()) {
      removeRouteStepAt(0);
    }
  }

  /** 
   * Append a new "RouteStep" child.
   * @param value a new node to be appended
   */

  public void addRouteStep(SchemaInt value) {
    appendDomChild(Attribute, null, "RouteStep", value.toString());
  }

  /** 
   * Append a new "RouteStep" child.
   * @param value a new node to be appended
   */

  public void addRouteStep(String value)
  throws Exception {
    // Parsing into SchemaInt happens first, so a value that SchemaInt rejects never reaches the
    // tree.
    addRouteStep(new SchemaInt(value));
  }

  /** 
   * Insert a new "RouteStep" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertRouteStepAt(
  SchemaInt value, int i) {
    insertDomChildAt(Attribute, null, "RouteStep", i, value.toString());
  }

  /** 
   * Insert a new "RouteStep" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertRouteStepAt(
  String value, int i) throws Exception {
    insertRouteStepAt(new SchemaInt(value), i);
  }

  /** 
   * Replace i-th "RouteStep" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceRouteStepAt(
  SchemaInt value, int i) {
    replaceDomChildAt(Attribute, null, "RouteStep", i, value.toString());
  }

  /** 
   * Replace i-th "RouteStep" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceRouteStepAt(
  String value, int i) throws Exception {
    replaceRouteStepAt(new SchemaInt(value), i);
  }

  /**
   * Return the minimum number of "Notification" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getNotificationMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Notification" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getNotificationMaxCount() {
    return 1;
  }

  /**
   * Return the number of "Notification" which occur inside this node.
   * @return number of occurrence
   */

  public int      getNotificationCount() {
    // This counts with kind 1, the same kind addNotification's children are later found under.
    return (getDomChildCount(Element, null, "Notification"));
  }

  /**
   * Return true if the number of "Notification" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasNotification() {
    return hasDomChild(Element, null, "Notification");
  }

  /**
   * Get the i-th "Notification" child.
   * @param i index
   * @return node
   */

  public NotificationType getNotificationAt(int i) throws Exception {
    // Unlike the kind-0 getters, this wraps the Notification node itself rather than its text, in
    // the same way adjustPrefix does. The returned wrapper therefore works on the child element
    // that sits in this tree.
    return (new NotificationType(getDomChildAt(Element, null, "Notification", i)));
  }

  /**
   * Get the first"Notification"  child.
   * @return node
   */

  public NotificationType getNotification() throws Exception {
    // Notification is optional (minimum 0), so check hasNotification() before relying on index 0.
    return getNotificationAt(0);
  }

  /** 
   * Remove the i-th "Notification" child.
   * @param i index
   */

  public void     removeNotificationAt(int i) {
    removeDomChildAt(Element, null, "Notification", i);
  }

  /**
   * Remove all "Notification" children.
   */

  public void     removeNotification() {
    // hasNotification() is re-evaluated after each removal at index 0. The loop ends exactly when
    // no Notification child is left, and on an element without any it does nothing.
    while (hasNotification()) {
      removeNotificationAt(0);
    }
  }

  /** 
   * Append a new "Notification" child.
   * @param value a new node to be appended
   */

  public void addNotification(NotificationType value) {
    // The element form of add takes no kind argument and is given the wrapper itself rather than a
    // string. Count, get and remove still use kind 1 for these same children, so both forms must
    // keep naming "Notification".
    appendDomElement(null, "Notification", value);
  }

  /** 
   * Insert a new "Notification" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertNotificationAt(
  NotificationType value, int i) {
    // i is an index among Notification children only; the name is passed alongside it.
    insertDomElementAt(null, "Notification", i, value);
  }

  /** 
   * Replace i-th "Notification" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceNotificationAt(
  NotificationType value, int i) {
    // The given wrapper's element takes the place of Notification i. All other children keep their
    // positions.
    replaceDomElementAt(null, "Notification", i, value);
  }

  /**
   * Return the minimum number of "Model" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getModelMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Model" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getModelMaxCount() {
    // Integer.MAX_VALUE (2147483647) marks the absence of an upper bound. Model, the four format
    // members and Task use it, while every other member allows at most one occurrence.
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "Model" which occur inside this node.
   * @return number of occurrence
   */

  public int      getModelCount() {
    return (getDomChildCount(Element, null, "Model"));
  }

  /**
   * Return true if the number of "Model" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasModel() {
    return hasDomChild(Element, null, "Model");
  }

  /**
   * Get the i-th "Model" child.
   * @param i index
   * @return node
   */

  public EngineModelType getModelAt(int i) throws Exception {
    return (new EngineModelType(getDomChildAt(Element, null, "Model", i)));
  }

  /**
   * Get the first"Model"  child.
   * @return node
   */

  public EngineModelType getModel() throws Exception {
    // Model may repeat without limit, but this returns only the first. Use getModelCount() with
    // getModelAt(i) to reach the rest.
    return getModelAt(0);
  }

  /** 
   * Remove the i-th "Model" child.
   * @param i index
   */

  public void     removeModelAt(int i) {
    removeDomChildAt(Element, null, "Model", i);
  }

  /**
   * Remove all "Model" children.
   */

  public void     removeModel() {
    // Removing at index 0 each time clears every Model child, however many there are. An element
    // without Model is left unchanged.
    while (hasModel()) {
      removeModelAt(0);
    }
  }

  /** 
   * Append a new "Model" child.
   * @param value a new node to be appended
   */

  public void addModel(EngineModelType value) {
    // As with Notification, the wrapper itself is handed to appendDomElement, while reads and
    // removals use kind 1.
    appendDomElement(null, "Model", value);
  }

  /** 
   * Insert a new "Model" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertModelAt(
  EngineModelType value, int i) {
    insertDomElementAt(null, "Model", i, value);
  }

  /** 
   * Replace i-th "Model" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceModelAt(
  EngineModelType value, int i) {
    // i counts only Model children, because the name is passed with it. Model 2 is therefore the
    // third Model element, whatever other children lie between them.
    replaceDomElementAt(null, "Model", i, value);
  }

  /**
   * Return the minimum number of "InputTextFormat" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getInputTextFormatMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "InputTextFormat" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getInputTextFormatMaxCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "InputTextFormat" which occur inside this node.
   * @return number of occurrence
   */

  public int      getInputTextFormatCount() {
    return (getDomChildCount(Element, null, "InputTextFormat"));
  }

  /**
   * Return true if the number of "InputTextFormat" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasInputTextFormat() {
    return hasDomChild(Element, null, "InputTextFormat");
  }

  /**
   * Get the i-th "InputTextFormat" child.
   * @param i index
   * @return node
   */

  public TextFormatType getInputTextFormatAt(int i) throws Exception {
    // This wraps the InputTextFormat node itself. adjustPrefix uses the same TextFormatType
    // wrapper on these children.
    return (new TextFormatType(getDomChildAt(Element, null, "InputTextFormat", i)));
  }

  /**
   * Get the first"InputTextFormat"  child.
   * @return node
   */

  public TextFormatType getInputTextFormat() throws Exception {
    // InputTextFormat may repeat and may be absent, so this first-child read needs
    // hasInputTextFormat() to be true.
    return getInputTextFormatAt(0);
  }

  /** 
   * Remove the i-th "InputTextFormat" child.
   * @param i index
   */

  public void     removeInputTextFormatAt(int i) {
    removeDomChildAt(Element, null, "InputTextFormat", i);
  }

  /**
   * Remove all "InputTextFormat" children.
   */

  public void     removeInputTextFormat() {
    while (hasInputTextFormat()) {
      removeInputTextFormatAt(0);
    }
  }

  /** 
   * Append a new "InputTextFormat" child.
   * @param value a new node to be appended
   */

  public void addInputTextFormat(TextFormatType value) {
    appendDomElement(null, "InputTextFormat", value);
  }

  /** 
   * Insert a new "InputTextFormat" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertInputTextFormatAt(
  TextFormatType value, int i) {
    insertDomElementAt(null, "InputTextFormat", i, value);
  }

  /** 
   * Replace i-th "InputTextFormat" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceInputTextFormatAt(
  TextFormatType value, int i) {
    replaceDomElementAt(null, "InputTextFormat", i, value);
  }

  /**
   * Return the minimum number of "InputAudioFormat" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getInputAudioFormatMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "InputAudioFormat" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getInputAudioFormatMaxCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "InputAudioFormat" which occur inside this node.
   * @return number of occurrence
   */

  public int      getInputAudioFormatCount() {
    return (getDomChildCount(Element, null, "InputAudioFormat"));
  }

  /**
   * Return true if the number of "InputAudioFormat" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasInputAudioFormat() {
    return hasDomChild(Element, null, "InputAudioFormat");
  }

  /**
   * Get the i-th "InputAudioFormat" child.
   * @param i index
   * @return node
   */

  public AudioFormatType getInputAudioFormatAt(int i) throws Exception {
    // This wraps the node itself, matching the AudioFormatType call that adjustPrefix makes for
    // InputAudioFormat.
    return (new AudioFormatType(getDomChildAt(Element, null, "InputAudioFormat", i)));
  }

  /**
   * Get the first"InputAudioFormat"  child.
   * @return node
   */

  public AudioFormatType getInputAudioFormat() throws Exception {
    return getInputAudioFormatAt(0);
  }

  /** 
   * Remove the i-th "InputAudioFormat" child.
   * @param i index
   */

  public void     removeInputAudioFormatAt(int i) {
    removeDomChildAt(Element, null, "InputAudioFormat", i);
  }

  /**
   * Remove all "InputAudioFormat" children.
   */

  public void     removeInputAudioFormat() {
    while (hasInputAudioFormat()) {
      removeInputAudioFormatAt(0);
    }
  }

  /** 
   * Append a new "InputAudioFormat" child.
   * @param value a new node to be appended
   */

  public void addInputAudioFormat(AudioFormatType value) {
    appendDomElement(null, "InputAudioFormat", value);
  }

  /** 
   * Insert a new "InputAudioFormat" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertInputAudioFormatAt(
  AudioFormatType value, int i) {
    insertDomElementAt(null, "InputAudioFormat", i, value);
  }

  /** 
   * Replace i-th "InputAudioFormat" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceInputAudioFormatAt(
  AudioFormatType value, int i) {
    replaceDomElementAt(null, "InputAudioFormat", i, value);
  }

  /**
   * Return the minimum number of "OutputTextFormat" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getOutputTextFormatMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "OutputTextFormat" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getOutputTextFormatMaxCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "OutputTextFormat" which occur inside this node.
   * @return number of occurrence
   */

  public int      getOutputTextFormatCount() {
    return (getDomChildCount(Element, null, "OutputTextFormat"));
  }

  /**
   * Return true if the number of "OutputTextFormat" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasOutputTextFormat() {
    return hasDomChild(Element, null, "OutputTextFormat");
  }

  /**
   * Get the i-th "OutputTextFormat" child.
   * @param i index
   * @return node
   */

  public TextFormatType getOutputTextFormatAt(int i) throws Exception {
    // OutputTextFormat uses the same TextFormatType as InputTextFormat. Only the element name
    // tells the two groups apart.
    return (new TextFormatType(getDomChildAt(Element, null, "OutputTextFormat", i)));
  }

  /**
   * Get the first"OutputTextFormat"  child.
   * @return node
   */

  public TextFormatType getOutputTextFormat() throws Exception {
    return getOutputTextFormatAt(0);
  }

  /** 
   * Remove the i-th "OutputTextFormat" child.
   * @param i index
   */

  public void     removeOutputTextFormatAt(int i) {
    removeDomChildAt(Element, null, "OutputTextFormat", i);
  }

  /**
   * Remove all "OutputTextFormat" children.
   */

  public void     removeOutputTextFormat() {
    while (hasOutputTextFormat()) {
      removeOutputTextFormatAt(0);
    }
  }

  /** 
   * Append a new "OutputTextFormat" child.
   * @param value a new node to be appended
   */

  public void addOutputTextFormat(TextFormatType value) {
    appendDomElement(null, "OutputTextFormat", value);
  }

  /** 
   * Insert a new "OutputTextFormat" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertOutputTextFormatAt(
  TextFormatType value, int i) {
    insertDomElementAt(null, "OutputTextFormat", i, value);
  }

  /** 
   * Replace i-th "OutputTextFormat" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceOutputTextFormatAt(
  TextFormatType value, int i) {
    replaceDomElementAt(null, "OutputTextFormat", i, value);
  }

  /**
   * Return the minimum number of "OutputAudioFormat" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getOutputAudioFormatMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "OutputAudioFormat" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getOutputAudioFormatMaxCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "OutputAudioFormat" which occur inside this node.
   * @return number of occurrence
   */

  public int      getOutputAudioFormatCount() {
    return (getDomChildCount(Element, null, "OutputAudioFormat"));
  }

  /**
   * Return true if the number of "OutputAudioFormat" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasOutputAudioFormat() {
    return hasDomChild(Element, null, "OutputAudioFormat");
  }

  /**
   * Get the i-th "OutputAudioFormat" child.
   * @param i index
   * @return node
   */

  public AudioFormatType getOutputAudioFormatAt(int i) throws Exception {
    // OutputAudioFormat shares AudioFormatType with InputAudioFormat and differs only in the
    // element name.
    return (new AudioFormatType(getDomChildAt(Element, null, "OutputAudioFormat", i)));
  }

  /**
   * Get the first"OutputAudioFormat"  child.
   * @return node
   */

  public AudioFormatType getOutputAudioFormat() throws Exception {
    return getOutputAudioFormatAt(0);
  }

  /** 
   * Remove the i-th "OutputAudioFormat" child.
   * @param i index
   */

  public void     removeOutputAudioFormatAt(int i) {
    removeDomChildAt(Element, null, "OutputAudioFormat", i);
  }

  /**
   * Remove all "OutputAudioFormat" children.
   */

  public void     removeOutputAudioFormat() {
    while (hasOutputAudioFormat()) {
      removeOutputAudioFormatAt(0);
    }
  }

  /** 
   * Append a new "OutputAudioFormat" child.
   * @param value a new node to be appended
   */

  public void addOutputAudioFormat(AudioFormatType value) {
    appendDomElement(null, "OutputAudioFormat", value);
  }

  /** 
   * Insert a new "OutputAudioFormat" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertOutputAudioFormatAt(
  AudioFormatType value, int i) {
    insertDomElementAt(null, "OutputAudioFormat", i, value);
  }

  /** 
   * Replace i-th "OutputAudioFormat" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceOutputAudioFormatAt(
  AudioFormatType value, int i) {
    replaceDomElementAt(null, "OutputAudioFormat", i, value);
  }

  /**
   * Return the minimum number of "Task" which must occur inside this node.
   * @return minimum occurrence
   */

  public int      getTaskMinCount() {
    return 0;
  }

  /**
   * Return the maximum number of "Task" which may occur inside this node.
   * @return maximum occurrence
   */

  public int      getTaskMaxCount() {
    return Integer.MAX_VALUE;
  }

  /**
   * Return the number of "Task" which occur inside this node.
   * @return number of occurrence
   */

  public int      getTaskCount() {
    return (getDomChildCount(Element, null, "Task"));
  }

  /**
   * Return true if the number of "Task" which occur inside this node is greater than 0.
   * @return occurrence
   */

  public boolean  hasTask() {
    return hasDomChild(Element, null, "Task");
  }

  /**
   * Get the i-th "Task" child.
   * @param i index
   * @return node
   */

  public TaskType getTaskAt(int i) throws Exception {
    // Task is looked up with kind 1 like the element members, but it is read as text through
    // TaskType, as the kind-0 members are. The result therefore carries the value, not the node.
    return (new TaskType(getDomNodeValue(getDomChildAt(Element, null, "Task", i))));
  }

  /**
   * Get the first"Task"  child.
   * @return node
   */

  public TaskType getTask() throws Exception {
    return getTaskAt(0);
  }

  /** 
   * Remove the i-th "Task" child.
   * @param i index
   */

  public void     removeTaskAt(int i) {
    removeDomChildAt(Element, null, "Task", i);
  }

  /**
   * Remove all "Task" children.
   */

  public void     removeTask() {
    while (hasTask()) {
      removeTaskAt(0);
    }
  }

  /** 
   * Append a new "Task" child.
   * @param value a new node to be appended
   */

  public void addTask(TaskType value) {
    // Task is stored as value.toString() text, but under kind 1, unlike the other text members.
    // This kind must stay equal to the one used by getTaskCount, getTaskAt and removeTaskAt.
    appendDomChild(Element, null, "Task", value.toString());
  }

  /** 
   * Append a new "Task" child.
   * @param value a new node to be appended
   */

  public void addTask(String value)
  throws Exception {
    // The TaskType is built before appending, so if its constructor throws, no Task child is
    // added.
    addTask(new TaskType(value));
  }

  /** 
   * Insert a new "Task" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertTaskAt(
  TaskType value, int i) {
    insertDomChildAt(Element, null, "Task", i, value.toString());
  }

  /** 
   * Insert a new "Task" child.
   * @param i index. The new child will be located here.
   * @param value a new node to be inserted
   */

  public void insertTaskAt(
  String value, int i) throws Exception {
    insertTaskAt(new TaskType(value), i);
  }

  /** 
   * Replace i-th "Task" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceTaskAt(
  TaskType value, int i) {
    replaceDomChildAt(Element, null, "Task", i, value.toString());
  }

  /** 
   * Replace i-th "Task" child with a new value.
   * @param i index
   * @param value a new node to be replaced
   */

  public void replaceTaskAt(
  String value, int i) throws Exception {
    // The String is converted before the replace, so a rejected value leaves Task i unchanged.
    replaceTaskAt(new TaskType(value), i);
  }

}
