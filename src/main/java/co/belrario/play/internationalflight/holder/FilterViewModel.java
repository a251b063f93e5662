package co.belrario.play.internationalflight.holder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import co.belrario.play.internationalflight.model.InternationalFlightFilterParamsModel;
import co.belrario.play.internationalflight.model.ProposalViewObject;

import java.util.ArrayList;

/**
 * Shared by the international results and filter screens: the filter choices, every proposal
 * loaded and the proposals the filter keeps.
 */
public class FilterViewModel extends ViewModel {
    private final MutableLiveData<InternationalFlightFilterParamsModel> filterParams = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ProposalViewObject>> proposals = new MutableLiveData<>();
    private final MutableLiveData<ArrayList<ProposalViewObject>> filteredProposals = new MutableLiveData<>();

    /**
     * The results screen's first call as it opens: it drops the filtered list of the search before it,
     * which would otherwise reach the screen before its list exists.
     */
    public MutableLiveData<InternationalFlightFilterParamsModel> getFilterParamsLiveData() {
        filteredProposals.setValue(null);
        return filterParams;
    }

    public MutableLiveData<InternationalFlightFilterParamsModel> getFilterParams() {
        return filterParams;
    }

    public MutableLiveData<ArrayList<ProposalViewObject>> getProposalsLiveData() {
        return proposals;
    }

    public MutableLiveData<ArrayList<ProposalViewObject>> getProposals() {
        return proposals;
    }

    public MutableLiveData<ArrayList<ProposalViewObject>> getFilteredProposalsLiveData() {
        return filteredProposals;
    }

    public MutableLiveData<ArrayList<ProposalViewObject>> getFilteredProposals() {
        return filteredProposals;
    }

    public void setFilterParams(InternationalFlightFilterParamsModel params) {
        filterParams.setValue(params);
    }

    public void updateFilterParams(InternationalFlightFilterParamsModel params) {
        filterParams.setValue(params);
    }

    public void setProposals(ArrayList<ProposalViewObject> list) {
        proposals.setValue(list);
    }

    public void updateFilteredProposals(ArrayList<ProposalViewObject> list) {
        filteredProposals.setValue(list);
    }
}
