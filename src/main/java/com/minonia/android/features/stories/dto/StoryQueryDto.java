package com.minonia.android.features.stories.dto;

import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto;
import com.minonia.android.features.stories.model.StoryDefinitionParameters;

/**
 * A list query for stories: a copy of the list query it is made from, plus the parameters of the
 * story page it asks for.
 */
public class StoryQueryDto extends ListQueryDto {

    private static final long serialVersionUID = 1L;

    private StoryDefinitionParameters storyDefinitionParameters;

    public StoryQueryDto(ListQueryDto listQueryDto) {
        super(listQueryDto);
    }

    public StoryDefinitionParameters getStoryDefinitionParameters() {
        return storyDefinitionParameters;
    }

    public void setStoryDefinitionParameters(StoryDefinitionParameters storyDefinitionParameters) {
        this.storyDefinitionParameters = storyDefinitionParameters;
    }
}
