/*
 * Receives a fetched cancellation policy, tagged with its option id, together with the package row
 * position.
 */
package co.belrario.play.internationalhotel.listener;

import co.belrario.play.internationalhotel.model.CancellationPolicyModel;

public interface OnCancellationPolicyListener {
    void onPolicySelected(CancellationPolicyModel cancellationPolicyModel, int adapterPosition);
}
