/*
 * Wraps a DOM element with two attributes: a required Service string and an optional Binary value
 * typed as ExistType. The getters read the attribute text and build a new SchemaString or
 * ExistType from it. The setters store value.toString(), and the String overloads first construct
 * the typed value from the given text. adjustPrefix touches only these two attributes, because the
 * element declares no child elements to descend into.
 */
package jp.go.cydetia.stml.xml.types;

import jp.go.cydetia.stml.xml.altova.types.SchemaString;
import jp.go.cydetia.stml.xml.altova.xml.Node;

import org.w3c.dom.Document;

public class OutputType extends Node {

	public OutputType() {}

	public OutputType(OutputType node) {
		super(node);
	}
	
	public OutputType(org.w3c.dom.Node node) {
		super(node);
	}
	
	public OutputType(Document doc) {
		super(doc);
	}
	
	@Override
	public void adjustPrefix() {
		// Both attributes go to internalAdjustPrefix with false, the flag used for attributes
		// throughout, whereas element children receive true.
		int tmpAttrCount0 = this.getDomChildCount(Attribute, null, "Service");
		for (int i = 0; i < tmpAttrCount0; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Service", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
		int tmpAttrCount1 = this.getDomChildCount(Attribute, null, "Binary");
		for (int i = 0; i < tmpAttrCount1; i++) {
			org.w3c.dom.Node tmpNode = this.getDomChildAt(Attribute, null, "Binary", i);
			this.internalAdjustPrefix(tmpNode, false);
		}
	}
	
	public int getServiceMinCount() {
		return 1;
	}
	
	public int getServiceMaxCount() {
		return 1;
	}
	
	public int getServiceCount() {
		return this.getDomChildCount(Attribute, null, "Service");
	}
	
	public boolean hasService() {
		return this.hasDomChild(Attribute, null, "Service");
	}
	
	public SchemaString getServiceAt(int index) throws Exception {
		return new SchemaString(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Service", index)));
	}
	
	public SchemaString getService() throws Exception {
		return getServiceAt(0);
	}
	
	public void removeServiceAt(int index) {
		this.removeDomChildAt(Attribute, null, "Service", index);
	}
	
	/**
	 * Removes index 0 repeatedly because each removal shifts the remaining Service attributes
	 * down. Two attributes mean two passes.
	 */
	public void removeService() {
		while (this.hasService())
			this.removeServiceAt(0);
	}
	
	public void addService(SchemaString value) {
		this.appendDomChild(Attribute, null, "Service", value.toString());
	}
	
	public void addService(String value) throws Exception {
		addService(new SchemaString(value));
	}
	
	public void insertServiceAt(SchemaString value, int index) {
		this.insertDomChildAt(Attribute, null, "Service", index, value.toString());
	}
	
	public void insertServiceAt(String value, int index) throws Exception {
		insertServiceAt(new SchemaString(value), index);
	}
	
	public void replaceServiceAt(SchemaString value, int index) {
		this.replaceDomChildAt(Attribute, null, "Service", index, value.toString());
	}
	
	public void replaceServiceAt(String value, int index) throws Exception {
		replaceServiceAt(new SchemaString(value), index);
	}

	/**
	 * Binary is optional (min 0, max 1), and getBinary always asks for index 0, so check hasBinary
	 * first.
	 */
	public int getBinaryMinCount() {
		return 0;
	}
	
	public int getBinaryMaxCount() {
		return 1;
	}
	
	public int getBinaryCount() {
		return this.getDomChildCount(Attribute, null, "Binary");
	}
	
	public boolean hasBinary() {
		return this.hasDomChild(Attribute, null, "Binary");
	}
	
	/**
	 * Parses the attribute text into a new ExistType instead of wrapping the attribute node.
	 * Changes reach the DOM only through replaceBinaryAt.
	 */
	public ExistType getBinaryAt(int index) throws Exception {
		return new ExistType(this.getDomNodeValue(this.getDomChildAt(Attribute, null, "Binary", index)));
	}
	
	public ExistType getBinary() throws Exception {
		return getBinaryAt(0);
	}
	
	public void removeBinaryAt(int index) {
		this.removeDomChildAt(Attribute, null, "Binary", index);
	}
	
	public void removeBinary() {
		while (this.hasBinary())
			this.removeBinaryAt(0);
	}
	
	public void addBinary(ExistType value) {
		this.appendDomChild(Attribute, null, "Binary", value.toString());
	}
	
	/**
	 * The ExistType is built before addBinary(ExistType) runs, so an exception from its
	 * constructor leaves the attributes unchanged.
	 */
	public void addBinary(String value) throws Exception {
		addBinary(new ExistType(value));
	}
	
	public void insertBinaryAt(ExistType value, int index) {
		this.insertDomChildAt(Attribute, null, "Binary", index, value.toString());
	}
	
	public void insertBinaryAt(String value, int index) throws Exception {
		insertBinaryAt(new ExistType(value), index);
	}
	
	public void replaceBinaryAt(ExistType value, int index) {
		this.replaceDomChildAt(Attribute, null, "Binary", index, value.toString());
	}
	
	public void replaceBinaryAt(String value, int index) throws Exception {
		replaceBinaryAt(new ExistType(value), index);
	}
}
