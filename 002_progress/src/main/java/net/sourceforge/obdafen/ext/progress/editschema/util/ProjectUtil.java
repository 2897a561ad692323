/*
 * Finds OpenEdge projects in the Eclipse workspace and queries their PROPATH, reaching the
 * OpenEdge project bundle's classes only through reflection. startOEPlugin starts that bundle.
 * getOEProject then loads the project class and calls its getOEProject method, getProjectPropath
 * calls getPropath on the result, and the PROPATH methods here call search methods on that object.
 * Failures are printed and become null or empty results. getProjectResourcesFromRelativePath also
 * stores its matches in a shared static list, which getFilesInProject returns, so that list
 * reflects only the most recent search.
 */
package net.sourceforge.obdafen.ext.progress.editschema.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.obdafen.plugin.ObdaFenPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.osgi.framework.Bundle;

/**
 * Utility for OpenEdge Projects.
 */
public class ProjectUtil {
	
	/**
	 * Class, bundle and nature identifiers of the OpenEdge tooling; they are only looked up at run
	 * time, so a mismatch shows up as null or false results.
	 */
	private static final String PROJECTCLASSNAME = "com.openedge.pdt.project.OEProject";
    private static final String PLUGINID = "com.openedge.pdt.project";
    private static final String NATUREID = "com.openedge.pdt.text.progressNature";
    public static final String EDITOR_ID = "com.openedge.pdt.text.editor.OEEditor.p";
    
    /**
     * Null until getProjectResourcesFromRelativePath first runs; each call replaces it with a new
     * list.
     */
    private static List filesInProject = null;
    
    /**
     * Returns the Propath for the IProject provided.
     * For Java, Classpath
     * @param project
     * @return List of IPath objects for PROPATH
     */
    public static IPath[] getPropathForProject(IProject project) {
    	
    	// Stays null when the project is null, not accessible or not OpenEdge, when there is no
    	// PROPATH object, or when reflection fails, so callers must check for null.
    	IPath[] propathEntries = null;
    	try {
			// Accessibility is tested before the nature because isNatureEnabled throws
			// CoreException for a project that is missing or closed.
			if (project != null && (project.isAccessible() && ProjectUtil.isNatureOpenEdge(project))) {
				Object propathObj = ProjectUtil.getProjectPropath(project);
				
		    	// Get the entries
		    	if (propathObj != null) {
		    		Method entriesmethod = ReflectionHandler.getMethod(
		    				"getPropathEntries",
		    				propathObj.getClass(),
		    				new Class[] 
		    				{
		    				});
			    	if (entriesmethod != null) {
			    		// The result is cast to IPath[]; any other return type throws
			    		// ClassCastException, which is caught below.
			    		propathEntries = (IPath[]) entriesmethod.invoke(propathObj);	
			    	}	    	
		    	}	    	
			}
		} catch (Exception e) {
			// Any failure is printed and the method returns null.
			e.printStackTrace();
		}
    	return propathEntries;
    }
    
	/*
	 * Checks whether an open OpenEdge project exists in the workspace
	 */
    public static boolean oeProjectExists() throws CoreException
    {
        boolean openProjectFlg = false;
        IProject[] projects = ObdaFenPlugin.getWorkspace().getRoot().getProjects();
       
        IProject project = null;
        // Stops at the first project that exists, is open and has the OpenEdge nature; with no
        // projects the flag stays false.
        for (int j = 0; j < projects.length; j++)
        {
        		project = projects[j];
                if (project.exists() && project.isOpen() && isNatureOpenEdge(project))
                {
                        openProjectFlg = true;
                        break;
                }
        }
        return openProjectFlg;
    }
	
    /*
     * Confirms it is a valid open edge project
     */
    public static boolean isNatureOpenEdge(IProject project) throws CoreException
    {
            boolean isNatureOpenEdge = false;
            // isNatureEnabled throws CoreException for a missing or closed project, and that
            // exception reaches the caller, so the callers here test existence or accessibility
            // first.
            isNatureOpenEdge =  project.isNatureEnabled(NATUREID);
            return isNatureOpenEdge;
    }
    
    /*
     * Gets the first open OpenEdge project; if there is none, the last project of the workspace
     */
    public static IProject getProject() throws CoreException
    {
    		IProject[] projects = ObdaFenPlugin.getWorkspace().getRoot().getProjects();
    		
    		IProject project = null;
    		for ( int i=0; i < projects.length; i++ )
            {
    			project = projects[i]; 
            	
    			if (project.exists() && project.isOpen() && isNatureOpenEdge(project) )
            	{		
    				return project;
    			}
            }
    		// Reached when no project qualifies: project then holds the last array element, which
    		// may be closed or not OpenEdge, or null if the workspace has no projects.
    		return project;
    }
    
    /*
     * Open the file
     */
    public static void openFile(IFile file) throws Exception
    {
		// Needs an active workbench window, since window is dereferenced directly.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
	
		IWorkbenchPage page = window.getActivePage();
		// Opens the file in the OpenEdge editor and activates it; without an active page nothing
		// happens.
		if (page != null)
			IDE.openEditor(page, file, EDITOR_ID, true);
    }
    
    /**
     * Returns the list filled by the last getProjectResourcesFromRelativePath call, or null if
     * that method has never run.
     */
    public static List getFilesInProject(){
    	return filesInProject;
    }
    
    /**
     * Resolves a relative path against the PROPATH of every accessible OpenEdge project and
     * collects the workspace files found.
     */
    public static List getProjectResourcesFromRelativePath(IPath path) {   	
    	List resources = new ArrayList();
    	// Reset before the path checks, so a null or absolute path leaves an empty list here
    	// rather than the previous result.
    	filesInProject = new ArrayList();
    	try {
	    	if ( path != null && !path.isAbsolute())
	    	{
	    		IProject[] projects = ObdaFenPlugin.getWorkspace().getRoot().getProjects();
	    		for ( int i= 0; i < projects.length; ++i ) {
	    			if ( projects[i] != null ) {
	    				if ( projects[i].isAccessible() && isNatureOpenEdge(projects[i]) ) {
		    				Object propathObj = getProjectPropath(projects[i]);
			                if (propathObj != null) {
			                	// getDeclaredMethod sees only methods declared on the PROPATH
			                	// object's own class and throws NoSuchMethodException instead of
			                	// returning null; that exception ends the whole loop through the
			                	// catch below.
			                	Method searchMethod = propathObj.getClass().getDeclaredMethod("search", new Class[] { String.class, boolean.class});
			                	if(searchMethod != null) {	
			                		// A null result means the path was not found on this project's
			                		// PROPATH.
			                		IPath resourcePath = (IPath) searchMethod.invoke(propathObj, new Object[] {path.toOSString(), Boolean.FALSE});	
			                		if (resourcePath != null ) {
			                			// getFileForLocation maps a file-system location back to a
			                			// workspace file and yields null for a location outside
			                			// the workspace.
			                			IResource resource = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(resourcePath);
			                			// When two projects resolve the path to the same file, it
			                			// is added only once.
			                			if ( resource !=null && !resources.contains(resource)) {
			                				resources.add(resource);
			                				filesInProject.add(resource);
			                			}
			                		}
			                	}
			                }
	    				}
	    			}
	    		}	    		
	    	}
    	} catch (Throwable t) {
    		// An error in any project stops the search, but files found before it are still
    		// returned.
    		t.printStackTrace();
    	}
		return resources;
    }
   
    /**
     * Returns the PROPATH object of the project
     * @param project
     * @return the PROPATH object, or null if it cannot be obtained
     */
    public static Object getProjectPropath(IProject project) {
    	Object propathObj = null;
    	try {
	    	// If the OpenEdge project bundle is not installed or fails to start, null is returned
	    	// without any reflection.
	    	boolean oePluginStarted = startOEPlugin();    	
	    	
	    	if (oePluginStarted) {
		    	
	    		Object oeprojectObj = getOEProject(project);
		    	if (oeprojectObj != null) {
		    		Method getPropathMethod = ReflectionHandler.getMethod(
		    				"getPropath",
		    				oeprojectObj.getClass(),
		    				new Class[] { 
		    				});
		    		
		    		if (getPropathMethod != null) {
		    			propathObj = getPropathMethod.invoke(oeprojectObj);
		    		}	    		
		    	}
	    	}
    	} catch (Throwable t) {
    		t.printStackTrace();
    	}
    	return propathObj;
    }	
        	
    public static Object getOEProject(IProject project) {
    	Object oeprojectObj = null;
    	try {
	    	boolean oePluginStarted = startOEPlugin();
	    	
	    	if (oePluginStarted) {	    		
	    		// Not null here, because startOEPlugin just returned true for the same bundle id.
	    		Bundle projectBundle = Platform.getBundle(PLUGINID);
	    		Class oeprojectClass = projectBundle.loadClass(PROJECTCLASSNAME);
	    		
	    		Method getOEProjectMethod = ReflectionHandler.getMethod(
	    				"getOEProject", 
	    				oeprojectClass, 
	    				new Class[] { 
	    					IResource.class });
	    		
	    		// The class object is passed as receiver, which Method.invoke ignores for a static
	    		// method; the returned project object is kept untyped.
	    		oeprojectObj = getOEProjectMethod.invoke(oeprojectClass, new Object[] { project });
	    	}
    	} catch (Throwable t) {
    		t.printStackTrace();
    	}
    	    	
    	return oeprojectObj;
    }
    
    /**
     * Gets the relative path of the IResource passed in based on the PROPATH
     * @param resource
     */
	public static IPath getRelativeFromPropath(IResource resource) {
		IPath relativePath = null;
		try {
			Object propathObj = getProjectPropath(resource.getProject());
	    	if (propathObj != null) {
	    		Method relativeMethod = ReflectionHandler.getMethod(
	    				"searchRelative",
	    				propathObj.getClass(),
	    				new Class[] {
	    						String.class, boolean.class
	    				});
	    		if (relativeMethod != null) {
	    			// The resource's file-system location is searched; a resource without a local
	    			// location makes getLocation return null, and the resulting exception is
	    			// caught, leaving null.
	    			relativePath = (IPath)relativeMethod.invoke(propathObj, new Object[] {
	    					resource.getLocation().toOSString(), Boolean.FALSE
	    			});
	    		}
	    	}	    	
		} catch (Throwable t) {
			t.printStackTrace();
		}
    	return relativePath;
	}
    
    /**
     * Returns true only when the bundle is installed and start() does not throw; starting an
     * already active bundle is allowed, and any exception is reported as false.
     */
    public static boolean startOEPlugin()
    {   
    	try {
			Bundle projectBundle = Platform.getBundle(PLUGINID);
			if (projectBundle == null)
				return false;
			
			projectBundle.start();
			return true;
		} catch (Exception e) {
		}
		return false;
    }

    /**
     * Returns the text between the first '(' and the last character. For example, "WRITE
     * (trig/cust.p)" has '(' at 6, so startPos is 7 and endPos is 18, giving "trig/cust.p".
     * Without a '(' the start is 0; an empty string throws StringIndexOutOfBoundsException.
     */
    public static String getRelativeTriggerFilePath(String triggerDetail)
    {
            int startPos = triggerDetail.indexOf("(") + 1;
            int endPos = triggerDetail.length() - 1;

            String triggerFileName = triggerDetail.substring(startPos, endPos);
           
            return triggerFileName;
    }

}
