/*
 * Supplies the text and icons for schema-editing tree nodes built from TreeParent and TreeObject.
 * getImage chooses an ImageDescriptor by node kind: sequence, new or existing table or index, or
 * column type. It then creates one Image per descriptor on first request and caches it, and
 * dispose releases every cached image. All descriptors are created in the no-argument constructor,
 * which the session constructor calls first. The session node only enables the multi-tenant
 * sequence icon check.
 */
package net.sourceforge.obdafen.ext.progress.editschema.model;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.sourceforge.obdafen.ObdafenImages;
import net.sourceforge.obdafen.URLUtil;
import net.sourceforge.obdafen.dbviewer.model.IndexNode;
import net.sourceforge.obdafen.ext.progress.editschema.dbAdmin.ISchemaAttributeConstants;
import net.sourceforge.obdafen.ext.progress.editschema.util.MTUtil;
import net.sourceforge.obdafen.sessiontree.model.SessionTreeNode;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class SchemaLabelProvider extends LabelProvider implements ISchemaAttributeConstants {
    /**
     * Keyed by ImageDescriptor, so each distinct icon is created once and owned by this provider
     * until dispose.
     */
    private Map imageCache = new HashMap(10);
    private ImageDescriptor sequenceDescriptor;
    private ImageDescriptor sequenceMTDescriptor;
    /**
     * Stays null with the no-argument constructor, and then every existing sequence gets the plain
     * sequence icon.
     */
    private SessionTreeNode sessionNode = null;
    private ImageDescriptor tableDescriptor;
    private ImageDescriptor tableNewDescriptor;
    private ImageDescriptor columnDescriptor;    
    private ImageDescriptor columnNewDescriptor;
    private ImageDescriptor columnNewDescriptorIncomplete;
    private ImageDescriptor columnIndexDescriptor;
    private ImageDescriptor indexDescriptor;
    private ImageDescriptor indexNewDescriptor;
    private ImageDescriptor newObjectDescriptor;
  
    /**
     * Constructor for SchemaLabelProvider.
     */
    public SchemaLabelProvider() {
        /**Setup the base objects */ 
        this.sequenceDescriptor = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/sequence.gif"));
        this.sequenceMTDescriptor = ImageDescriptor.createFromURL(URLUtil.getResourceURL("plugins/icons/mt_sequence.gif"));
        
        this.tableDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getTableIcon());
        this.tableNewDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getTableNewIcon());
        
        this.columnDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getColumnNodeIcon());
        this.columnNewDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getColumnNewIcon());
        this.columnNewDescriptorIncomplete = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getColumnNewIconIncomplete());
        this.columnIndexDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getColumnNodeIndexIcon());
        
        this.indexDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getIndexNodeIcon());
        this.indexNewDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getIndexNewIcon());
        
        this.newObjectDescriptor = org.eclipse.jface.resource.ImageDescriptor.createFromURL(ObdafenImages.getAliasWizard());
        
    }
    
    public SchemaLabelProvider(SessionTreeNode sessionTreeNode)
    {
      // this() must run first so that all descriptors exist before the session is stored.
      this();
      this.sessionNode = sessionTreeNode;
    }
    
    ///////////////////////////////////////////////////////////////
    // ILabelProvider implementation.
    ///////////////////////////////////////////////////////////////
    
    /*
     * @see ILabelProvider#getText(Object)
     */
    public String getText(Object obj) {
        // The label is the node's toString, so a null element throws NullPointerException.
        return obj.toString();
    }
    
    /*
     * @see ILabelProvider#getImage(Object)
     */
    public Image getImage(Object obj) {
        ImageDescriptor descriptor = null;
        
        if (obj instanceof TreeParent) 
        {            
          
          TreeParent treeParent = (TreeParent) obj;
          
          // The "Sequence" source prefix is tested before the new-node flag, so a new sequence
          // gets the generic new-object icon rather than the new-table icon. getSource must be
          // non-null.
          if(treeParent.getSource().startsWith("Sequence")) /**Image for Sequence */
          {
            if (treeParent.isNewNode())
            {
              descriptor = this.newObjectDescriptor;
            }
            else
            {
              // The multi-tenant icon is used only when a session is present and MTUtil reports
              // the sequence named by the node's text as multi-tenant.
              boolean isMTDescriptor = ( sessionNode != null && MTUtil.isNodeMT(sessionNode, obj.toString(), "SEQUENCE"));
              descriptor = isMTDescriptor ? sequenceMTDescriptor : sequenceDescriptor;
            }
          }
          else if (treeParent.isNewNode()) /**Image for new Nodes */
          {
            Object temp = treeParent.getTreeObject(); 
            // For a parent node, an IndexNode payload gets the index icon, and any other payload
            // gets the table icon.
            if(temp instanceof IndexNode)
              descriptor = this.indexNewDescriptor;
            else
              descriptor = this.tableNewDescriptor;
          }
          else                             /**Image for existing Nodes */
          {
             Object temp = treeParent.getTreeObject();
             if(temp instanceof IndexNode)
               descriptor = this.indexDescriptor;
             else
               descriptor = this.tableDescriptor;
          }
        }
        
        else if (obj instanceof TreeObject) 
        {   
            
            TreeObject treeObj = (TreeObject) obj;
            Object temp = treeObj.getTreeObject();
            if(treeObj.getSource().startsWith("Sequence")) /**Image for Sequence */
            {
              if (treeObj.isNewNode())
              {
                descriptor = this.newObjectDescriptor;
              }
              else
              {
                boolean isMTDescriptor = ( sessionNode != null && MTUtil.isNodeMT(sessionNode, obj.toString(), "SEQUENCE"));
                descriptor = isMTDescriptor ? sequenceMTDescriptor : sequenceDescriptor;
              }
            }
            else if (temp instanceof ColumnMetaData) 
            {
                ColumnMetaData colDataObject = (ColumnMetaData) temp;
                if (colDataObject.isNewColumn())
                {                
                  if("CLOB".equals(colDataObject.getDataType()) && 
                      ( "*Select DB Code Page".equals(colDataObject.getCodePage()) ||
                        "*Select DB Collation".equals(colDataObject.getCollation()) ||
                        colDataObject.getCodePage() == null || 
                        colDataObject.getCollation() == null) ) 
                  {                 
                    descriptor = this.columnNewDescriptorIncomplete;
                  }
                  else
                  {
                    descriptor = this.columnNewDescriptor;
                  }
                }
                else
                {
                  descriptor = this.columnDescriptor;
                }
            }     
            else if(temp instanceof IndexColumnMetaData)
            {
                {
                  descriptor = this.columnIndexDescriptor;
                }
            }
            else                             /**Image for existing Nodes */
            {
              descriptor = this.columnDescriptor;        
            }        
        }
        
        // Elements that are neither TreeParent nor TreeObject get no icon.
        if (descriptor == null)
        {
          return null;
        }
        
        Image image = (Image) imageCache.get( descriptor );

        if (image == null) 
        {
            // Created only on a cache miss, so repeated calls for the same kind of node return the
            // same Image instance.
            image = descriptor.createImage();

            imageCache.put( descriptor, image );
        }
        return image;
    }
    
    /** 
     * @see org.eclipse.jface.viewers.IBaseLabelProvider#dispose()
     */
    public void dispose() {
        // Every cached image is disposed and the map is then cleared, so a later getImage creates
        // a fresh image instead of returning a disposed one.
        for (Iterator i = imageCache.values().iterator(); i.hasNext();) {
            ( (Image) i.next() ).dispose();
        }

        imageCache.clear();
        super.dispose();
    }
}
