package net.sourceforge.obdafen.ext.progress.editschema.model;

import net.sourceforge.obdafen.dbviewer.model.IDbModel;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;

/**
 * This holds the metadata information
 * for the given index node.
 */
public class IndexMetaData extends IndexNode {

	private String areaName;		//Specifies the storage area name.
	private boolean isGlobal;		//Specifies the global index.
	private boolean active = true;	//Specifies the index active status
	private boolean isLocal;		//Specifies the local index.
	private String indexName;		//Specifies the Index name.
	private boolean asc;			//Specifies whether the index is ascending.
	private String desc;			//This is an extended property and holds 
									//any description for app developers.
	private boolean unique;			//Specifies the index is unique.
	private boolean wordidx;		//Specifies the enable word index for the field.
	private String dataType;		//Used to store Index component datatype.
	private String primeIndex;		//Specifies the primary index name.
	private String indexFieldPrime;	//Specifies the primary index field.
	private boolean isPrime;		//Specifies the prime index.
	private IndexColumnMetaData indexColumnMetaData;
	private boolean hasComponents = false;
	private IDbModel dbModel = null;

	/**
	 * The Constructor
	 * 
	 * @param dbModel
	 * @param name
	 */
	public IndexMetaData(IDbModel dbModel, String name) {
		super(dbModel,name);
		this.dbModel = dbModel; 
		indexName = name;
	}

	/**
	 * Returns the index Active status
	 * 
	 * @return
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * Sets the index active status
	 * 
	 * @param active
	 */
	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Returns true if the index is global index else false
	 * 
	 * @return
	 */
	public boolean isGlobal() {
		return isGlobal;
	}

	/**
	 * Sets the index global index status
	 * 
	 * @param isGlobal
	 */
	public void setGlobal(boolean isGlobal) {
		this.isGlobal = isGlobal;
	}

	/**
	 * Returns true if the index is local index else false
	 * 
	 * @return
	 */
	public boolean isLocal() {
		return isLocal;
	}

	/**
	 * Sets the index local index status
	 * 
	 * @param isLocal
	 */
	public void setLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}

	/**
	 * Returns the area name
	 * 
	 * @return
	 */
	public String getAreaName() {
		return areaName == null ? "" : areaName;
	}

	/**
	 * Sets the area name
	 * @param areaName
	 */
	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}

	/**
	 * Returns the ascending status of the index.
	 * 
	 * @return
	 */
	public boolean isAsc() {
		return asc;
	}

	/**
	 * Sets the ascending status of the index
	 * 
	 * @param asc
	 */
	public void setAsc(boolean asc) {
		this.asc = asc;
	}

	/**
	 * Returns the index datatype
	 * 
	 * @return
	 */
	public String getDataType() {
		return dataType == null ? "" : dataType;
	}

	/**
	 * Sets the index datatype
	 * 
	 * @param dataType
	 */
	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	/**
	 * Returns the index description value
	 * 
	 * @return
	 */
	public String getDesc() {
		return desc == null ? "" : desc;
	}

	/**
	 * Sets the index description
	 *
	 * @param desc
	 */
	public void setDesc(String desc) {
		this.desc = desc;
	}

	/**
	 * Returns the index prime field
	 *
	 * @return
	 */
	public String getIndexFieldPrime() {
		return indexFieldPrime == null ? "" : indexFieldPrime;
	}

	/**
	 * Sets the index prime field
	 *
	 * @param indexFieldPrime
	 */
	public void setIndexFieldPrime(String indexFieldPrime) {
		this.indexFieldPrime = indexFieldPrime;
	}

	/**
	 * Returns the index name
	 *
	 * @return
	 */
	public String getIndexName() {
		return indexName == null ? "" : indexName;
	}

	/**
	 * Sets the index name
	 * @param indexName
	 */
	public void setIndexName(String indexName) {
		this.indexName = indexName;
	}

	/**
	 * Returns true if index is prime else false
	 * @return
	 */
	public boolean isPrime() {
		return isPrime;
	}

	/**
	 * Sets the index prime status
	 * 
	 * @param isPrime
	 */
	public void setPrime(boolean isPrime) {
		this.isPrime = isPrime;
	}

	/**
	 * Returns the prime index name
	 * 
	 * @return
	 */
	public String getPrimeIndex() {
		return primeIndex == null ? "" : primeIndex;
	}

	/**
	 * Sets the prime index name
	 * 
	 * @param primeIndex
	 */
	public void setPrimeIndex(String primeIndex) {
		this.primeIndex = primeIndex;
	}

	/**
	 * Returns true if the index is unique index else false
	 * 
	 * @return
	 */
	public boolean isUnique() {
		return unique;
	}

	/**
	 * Sets the index unique status
	 * 
	 * @param unique
	 */
	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	/**
	 * Returns true if the index is word index else false
	 * 
	 * @return
	 */
	public boolean isWordidx() {
		return wordidx;
	}

	/**
	 * Sets the index word index status
	 * 
	 * @param wordidx
	 */
	public void setWordidx(boolean wordidx) {
		this.wordidx = wordidx;
	}

	/**
	 * Returns the index column metadata object
	 * 
	 * @return
	 */
	public IndexColumnMetaData getIndexColumnMetaData() {
		return indexColumnMetaData;
	}

	/**
	 * Sets the index column metadata object
	 * 
	 * @param indexColumnMetaData
	 */
	public void setIndexColumnMetaData(IndexColumnMetaData indexColumnMetaData) {
		this.indexColumnMetaData = indexColumnMetaData;
	}

	/**
	 * Returns true if the index has the components else false
	 * @return
	 */
	public boolean isHasComponents() {
		return hasComponents;
	}

	/**
	 * Sets the index has components status
	 * @param hasCompnents
	 */
	public void setHasComponents(boolean hasCompnents) {
		this.hasComponents = hasCompnents;
	}
}
