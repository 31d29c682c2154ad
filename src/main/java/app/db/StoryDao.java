/*
 * Room data access contract for stories and their items, covering paged and single-story reads,
 * count, title search, insert, title update and deletes. StoryDaoImpl implements every method as a
 * blocking call.
 */
package app.db;

import story.description.StoryDescription;
import story.description.StoryDescriptionItem2;

import java.util.List;

public interface StoryDao {

    List<StoryDescription> getStoriesPage(int limit, int offset);

    StoryDescription getStoryById(long storyId);

    StoryDescription getFirstStory();

    int getStoryCount();

    long insertStory(StoryDescription story);

    int updateStoryTitle(long id, String title);

    int deleteStory(long id);

    int deleteAllStories();

    List<StoryDescriptionItem2> getItemsByStoryId(long storyId);

    List<Long> insertItems(List<StoryDescriptionItem2> items);

    int deleteItems(List<StoryDescriptionItem2> items);

    int deleteAllItems();

    List<StoryDescription> searchStoriesByTitle(String query);
}
