/*
 * Empty serializable type that CatalogLabel and CatalogTag point back to.
 */
package ir.talveto.talveto.models;

import java.io.Serializable;

public class Catalog implements Serializable
{
}
