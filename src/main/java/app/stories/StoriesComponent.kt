package app.stories

/**
 * Gives access to the story data source and the story item mapper.
 */
interface StoriesComponent {
    /**
     * Either result may be null, so callers must check before use.
     */
    fun fetchDataSource(): StoryDataSource?
    fun fetchItemMapper(): StoryItemMapper?
}
