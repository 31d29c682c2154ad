/*
 * Tracks a channel's clients by id in a map, where adding an existing id replaces that entry. It
 * also caches the host client and this side's own client. clear() empties both caches, while
 * removeClient drops only the host cache.
 */
package com.samsung.multiscreen;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class ClientRegistry
{
  private final HashMap clients = new HashMap();

  private String myClientId;

  private Client hostClient;

  private Client myClient;

  protected ClientRegistry()
  {
  }

  public String toString()
  {
    return "Clients(clients=" + this.clients + ", myClientId=" + this.myClientId + ", host=" + getHost() + ")";
  }

  protected void addClient(Client client)
  {
    this.clients.put(client.getId(), client);
  }

  protected final void addClients(List<Client> clients)
  {
	  for (Client client: clients) {
		  this.clients.put(client.getId(), client);
	      }
  }
  
  protected final void removeClient(Client client)
  {
    this.clients.remove(client.getId());
    // Because equals compares ids, the host cache is dropped whenever a client with the host's id
    // is removed.
    if ((this.hostClient != null) && this.hostClient.equals(client))
    {
      this.hostClient = null;
    }
  }

  protected void clear()
  {
    // Clears the id, the map and the cached myClient and hostClient.
    this.myClientId = null;
    this.myClient = null;
    this.hostClient = null;
    this.clients.clear();
  }

  public final Client getHost()
  {
    // The host is cached once found, until it is removed or clear() is called.
    if (this.hostClient == null)
    {
      // HashMap iteration order is unspecified, so if several clients report isHost, which one
      // becomes host is not fixed.
      Collection co = this.clients.values();
      Iterator itr = co.iterator();
      while (itr.hasNext()) {
        Client client = (Client)itr.next();
        boolean isHost = client.isHost();
        if (isHost)
        {
          this.hostClient = client;
          break;
        }
      }
    }
    return this.hostClient;
  }

  public final Client getClient(String id)
  {
    return (Client)this.clients.get(id);
  }

  public final Client getMyClient()
  {
    if (this.myClientId != null)
    {
      Client client = getClient(this.myClientId);
      // Since equals compares ids only, a new Client object under the same id leaves the cached
      // one in place. The cache moves only when the stored id resolves to a client with a
      // different id.
      if ((client != null) && (!client.equals(this.myClient)))
      {
        this.myClient = client;
      }
    }

    return this.myClient;
  }

  public final int getClientCount()
  {
    return this.clients.size();
  }

  protected final void setMyClientId(String id)
  {
    this.myClientId = id;
    Client client = getClient(this.myClientId);
    // If the id is not registered yet, the previous myClient stays cached until getMyClient finds
    // the new entry.
    if (client != null)
    {
      this.myClient = client;
    }
  }
}
