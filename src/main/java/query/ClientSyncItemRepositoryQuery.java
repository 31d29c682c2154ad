package query;

import com.minonia.mobilecomponents.android.ixvavio.model.dv_ext.ClientAttribute;

import java.util.List;

/**
 * What a repository is created or looked up with: its name, its type and the client attributes
 * it carries.
 */
public class ClientSyncItemRepositoryQuery {

    private String repositoryName;
    private String repositoryType;
    private List<ClientAttribute> attributes;
    private List<String> repoList;

    public String getRepositoryName() {
        return repositoryName;
    }

    public void setRepositoryName(String repositoryName) {
        this.repositoryName = repositoryName;
    }

    public String getRepositoryType() {
        return repositoryType;
    }

    public void setRepositoryType(String repositoryType) {
        this.repositoryType = repositoryType;
    }

    public List<ClientAttribute> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<ClientAttribute> attributes) {
        this.attributes = attributes;
    }

    /** The names of the repositories the query covers, or null when none are given. */
    public List<String> getRepoList() {
        return repoList;
    }

    public void setRepoList(List<String> repoList) {
        this.repoList = repoList;
    }
}
