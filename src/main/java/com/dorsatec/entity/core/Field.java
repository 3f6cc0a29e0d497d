/*
 * Describes one column of an entity schema: a name, an alias, an integer data type, an optional
 * length and precision, and the flags pk, editable, nullable and unique. The many constructors all
 * funnel into three full forms. The shorter ones fill length and precision with -1, and where no
 * editable flag is given they make the field editable unless its type is the OID type 0. Only the
 * pk constructor ties the flags together, forcing a key to be non-null and unique. isType and
 * isOID let callers such as GEntity classify a field by its data type code.
 */
package com.dorsatec.entity.core;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.io.Serializable;

/**
 * egis entity field definition class
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "$type", use = JsonTypeInfo.Id.NAME)
@JsonTypeName("Field,http://www.Gs.com")
public class Field implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;//field name
	private String alias; //field alias 
	private int dataType; //field data type
	/**
	 * Both length and precision default to -1, and every constructor without those arguments also
	 * passes -1.
	 */
	private int length = -1; //field string data length or other length
	private int precision = -1; //field number data of decimal part length
	/**
	 * The defaults describe a plain field: not a key, editable, nullable and not unique.
	 */
	private boolean pk = false; //identity field: true; else false
	private boolean editable = true; //editable field: true; else false
	private boolean nullable = true; //field value can be null: true; else false
	private boolean unique = false; //field value must be unique: true; else false
	
	/**
	 * This is the data type code of the object id field, used by isOID and by the short
	 * constructors to decide editable.
	 */
	static protected final int oidType = 0;
	
	public Field() {}
	/**
	 * Copies all nine attributes through the setters, so a copy of a key keeps the source's
	 * nullable and unique flags as they are instead of deriving them again.
	 */
	public Field(Field field) {
		setName(field.getName());
		setAlias(field.getAlias());
		setDataType(field.getDataType());
		setLength(field.getLength());
		setPrecision(field.getPrecision());
		setEditable(field.isEditable());
		setPk(field.isPk());
		setNullable(field.isNullable());
		setUnique(field.isUnique());
	}
	/**
	 * Leaves pk, nullable and unique at their defaults: false, true and false.
	 */
	public Field(String _name, String _alias, int _type, int _length, int _precision, boolean _editable) {
		name = _name;
		alias = _alias;
		dataType = _type;
		length = _length;
		precision = _precision;
		editable = _editable;
	}
	public Field(String _name, String _alias, int _type, int _length, int _precision, boolean _editable, boolean _pk) {
		name = _name;
		alias = _alias; 
		dataType = _type;
		length = _length;
		precision = _precision;
		editable = _editable;
		pk = _pk;
		// A key is always made non-null and unique; with pk false, nullable stays true and unique
		// stays false.
		if(pk) {
			 nullable = false;
			 unique = true;
		}
	}
	public Field(String _name, String _alias, int _type, int _length, int _precision,
			boolean _editable, boolean _nullable, boolean _unique) {
		name = _name;
		alias = _alias;
		dataType = _type;
		length = _length;
		precision = _precision;
		editable = _editable;
		nullable = _nullable;
		unique = _unique;
	}
	
	/**
	 * Editable follows the type: new Field("id", "ID", 0) gives editable false, while type 5 gives
	 * true.
	 */
	public Field(String _name, String _alias, int _type) {
		this(_name, _alias, _type, -1, -1, _type != oidType);
	}
	public Field(String _name, String _alias, int _type, boolean _editable) {
		this(_name, _alias, _type, -1, -1, _editable);
	}
	public Field(String _name, String _alias, int _type, boolean _editable, boolean _pk) {
		this(_name, _alias, _type, -1, -1, _editable, _pk);
	}
	public Field(String _name, String _alias, int _type, boolean _editable, boolean _nullable, boolean _unique) {
		this(_name, _alias, _type, -1, -1, _editable, _nullable, _unique);
	}
	/**
	 * Follows the same editable rule as the three-argument form, with the given length and a
	 * precision of -1.
	 */
	public Field(String _name, String _alias, int _type,int _length) {
		this(_name, _alias, _type, _length, -1, _type != oidType);
	}
	public Field(String _name, String _alias, int _type, int _length, boolean _editable) {
		this(_name, _alias, _type, _length, -1, _editable);
	}
	public Field(String _name, String _alias, int _type, int _length, boolean _editable, boolean _pk) {
		this(_name, _alias, _type, _length, -1, _editable, _pk);
	}
	public Field(String _name, String _alias, int _type, int _length, boolean _editable,	boolean _nullable, boolean _unique) {
		this(_name, _alias, _type, _length, -1, _editable, _nullable, _unique);
	}
	public Field(String _name, String _alias, int _type,int _length, int _precision) {
		this(_name, _alias, _type, _length, _precision, _type != oidType);
	}
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}
	
	public int getLength() {
		return length;
	}
	
	public void setLength(int length) {
		this.length = length;
	}
	
	@JsonIgnore
	public boolean isType(int _dt) {
		return this.dataType == _dt;
	}
	
	@JsonIgnore
	public boolean isType(int begin, int end) {
		return this.dataType >= begin && this.dataType <= end;
	}
	
	@JsonIgnore
	public boolean isOID() {
		return isType(oidType);
	}
	
	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}
	public boolean isNullable() {
		return nullable;
	}
	public void setNullable(boolean nullable) {
		this.nullable = nullable;
	}
	public boolean isPk() {
		return pk;
	}
	public void setPk(boolean pk) {
		this.pk = pk;
	}
	public int getPrecision() {
		return precision;
	}
	public void setPrecision(int precision) {
		this.precision = precision;
	}
	public boolean isUnique() {
		return unique;
	}
	public void setUnique(boolean unique) {
		this.unique = unique;
	}
	
	@Override
	public Field clone() {
		return new Field(this);
	}
}
