/*
 * A mutable record of one trigger's settings: where it applies, its procedure and file, its CRC,
 * its flags, its workspace resource, its project and propath, and its author. Every field starts
 * as null or false and changes only through its setter, which stores the value with no checks. No
 * field is derived from another, so a caller must keep related values consistent itself, such as
 * the column flag and the column name, or the resource and the file.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Contains data pertaining to trigger
 */

public class TriggerModel 
{
	private String tableName;
	private String procName_;
	private String trigCrc_;
	/**
	 * Only a flag. Nothing here computes or compares the CRC held in trigCrc_.
	 */
	private boolean checkCrc;
	private boolean isOverride;
	private String fileName;
	private String columnName;
	private String triggerEvent;
	/**
	 * Kept apart from file_. Setting one does not update the other.
	 */
	private IResource resource_;
	private boolean newTrigger_;
	private IFile file_;
	/**
	 * Not tied to columnName. A column trigger can still have a null column name unless the caller
	 * sets both.
	 */
	private boolean isColumnTrigger_;
	private String authorName_;
	
	/*
	 * array of dir/file paths
	 */
	private List propath;
	/**
	 * Holds the project's name, while projectPath holds its location as a separate string.
	 */
	private String project;
	private String projectPath;
	
	public IFile getFile() 
	{
		return file_;
	}

	public void setFile(IFile file_) 
	{
		this.file_ = file_;
	}

	public boolean isNewTrigger() 
	{
		return newTrigger_;
	}

	public void setNewTrigger(boolean newTrigger_) 
	{
		this.newTrigger_ = newTrigger_;
	}

	public IResource getResource() 
	{
		return resource_;
	}

	public void setResource(IResource resource_) 
	{
		this.resource_ = resource_;
	}

	public String getTrigCrc() 
	{
		return trigCrc_;
	}

	public void setTrigCrc(String trigCrc_) 
	{
		this.trigCrc_ = trigCrc_;
	}

	public String getProcName() 
	{
		return procName_;
	}

	public void setProcName(String procName_) 
	{
		this.procName_ = procName_;
	}

	public boolean isCheckCrc() 
	{
		return checkCrc;
	}
	
	public void setCheckCrc(boolean checkCrc) 
	{
		this.checkCrc = checkCrc;
	}

	public boolean isOverride() 
	{
		return isOverride;
	}

	public void setOverride(boolean isOverride)
	{
		this.isOverride = isOverride;
	}

	public String getFileName()
	{
		return fileName;
	}

	public void setFileName(String fileName)
	{
		this.fileName = fileName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String columnName) 
	{
		this.columnName = columnName;
	}

	public String getTriggerEvent()
	{
		return triggerEvent;
	}

	public void setTriggerEvent(String triggerEvent)
	{
		this.triggerEvent = triggerEvent;
	}

	public String getProject() 
	{
		return project;
	}
	
	public void setProject(String project) 
	{
		this.project = project;
	}
	
	public String getProjectPath() 
	{
		return projectPath;
	}
	
	public void setProjectPath(String projectPath) 
	{
		this.projectPath= projectPath;
	}
	
	public List getPropath() 
	{
		return propath;
	}
	
	public void setPropath(List propath) 
	{
		// The caller's list is kept by reference, so later changes to it show through getPropath.
		this.propath = propath;
	}
	
	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}
	
	public boolean isColumnTrigger()
	{
		return isColumnTrigger_;
	}

	public void setColumnTrigger(boolean isColumnTrigger)
	{
		this.isColumnTrigger_ = isColumnTrigger;
	}

	public String getAuthorName()
	{
		return authorName_;
	}

	public void setAuthorName(String authorName)
	{
		this.authorName_ = authorName;
	}
	

	
}
