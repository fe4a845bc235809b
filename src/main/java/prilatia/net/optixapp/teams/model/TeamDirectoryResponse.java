/*
 * Gson target for a team directory reply: the top "response" object holds an "organizations"
 * array, and each entry pairs an organization with its members. getTeams flattens this into a list
 * of Organization objects, copying each entry's members onto its organization. A missing
 * "response" gives an empty list.
 */
package prilatia.net.optixapp.teams.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import prilatia.net.optixapp.connect.directory.Member;

public class TeamDirectoryResponse {

    @Expose
    @SerializedName("response")
    private final Wrapper response;

    public TeamDirectoryResponse(Wrapper response) {
        this.response = response;
    }

    public List<Organization> getTeams() {
        if (this.response == null) {
            return new ArrayList<>();
        } else {
            return this.response.getTeamDirectory();
        }

    }

    public static final class Wrapper {

        @Expose
        @SerializedName("organizations")
        private final List<TeamWrapper> teams;

        /**
         * Changes each wrapped Organization by setting its members field, then returns those same
         * objects in array order. teams and every wrapper's team must be non-null here.
         */
        private List<Organization> getTeamDirectory() {
            List<Organization> data = new ArrayList<>();
            for (TeamWrapper teamWrapper : teams) {
                // Map members
                Organization teamWrp = teamWrapper.team;
                teamWrp.members = teamWrapper.members;
                data.add(teamWrp);
            }
            return data;
        }

        public Wrapper(List<TeamWrapper> teams) {
            this.teams = teams;
        }

    }

    public static final class TeamWrapper {
        @Expose
        @SerializedName("organization")
        private final Organization team;
        @Expose
        @SerializedName("members")
        public List<Member> members;

        public TeamWrapper(Organization team, List<Member> members) {
            this.team = team;
            this.members = members;
        }

    }

}
