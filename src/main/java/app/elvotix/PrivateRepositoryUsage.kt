/*
 * Reports a repository's total usage from the first result of getPrivateRepositories. It returns
 * null when that list is empty or when its first entry is null.
 */
package app.elvotix

class PrivateRepositoryUsage(
    private val privateFolderRepositorySyncHelper: PrivateRepositorySyncHelper
) {
    fun getRepositoryUsage(repositoryName:String) : Long?{
        return privateFolderRepositorySyncHelper.getPrivateRepositories(repositoryName).run {
            if (this.isEmpty()) {
                return null
            } else {
                this[0]?.totalUsage
            }
        }
    }
}
