/*
 * A read-only id and name pair for one choice of the filter.
 */
package jp.co.jalmevel.emtgapp.api.entities;

/**
 * A member of the movie tab's filter.
 */
public class EmtgBlogCategoryResponse {

    private String categoryId;
    private String categoryName;

    public String getCategoryId() { return categoryId; }
    public String getCategoryName() { return categoryName; }
}
